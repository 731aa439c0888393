package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS: billing. It takes no money: the payment page always answers unpaid
 * (payPageAnswer); the owned purchases are ownedPurchaseData/ownedSignatures (none unless a test
 * adds one).
 */
public class IapClient {
    public static final String PAY_ACTION = "com.huawei.hms.iap.PAY";
    public static final int NOT_SIGNED_IN = 60050;
    public static final int CANCELLED = 60000;
    public static final int INVALID_PRODUCT = 60003;
    public static final int FAILED = -1;
    public static final List<String> ownedPurchaseData = new ArrayList<>();
    public static final List<String> ownedSignatures = new ArrayList<>();

    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    /** The payment page's answer: the user leaves without paying. */
    public static Intent payPageAnswer() {
        return new Intent().putExtra("returnCode", CANCELLED);
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        if (HuaweiIdAuthManager.signedIn == null) {
            Intent signIn = HuaweiIdAuthManager.getService(activity,
                    HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).getSignInIntent();
            return Task.failure(new IapApiException(new Status(NOT_SIGNED_IN, signIn)));
        }
        return Task.success(new IsEnvReadyResult());
    }

    /**
     * Always fails with FAILED in this stub. HMS instead reports whether the signed-in account and
     * the app are set up for sandbox testing.
     */
    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        return Task.failure(new IapApiException(new Status(FAILED, null)));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        // Only a null or empty id fails here; HMS also rejects ids that are not configured for the
        // app.
        if (req.getProductId() == null || req.getProductId().isEmpty()) {
            return Task.failure(new IapApiException(new Status(INVALID_PRODUCT, null)));
        }
        Intent page = new Intent(PAY_ACTION)
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.success(new PurchaseIntentResult(new Status(0, page)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", FAILED),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    /**
     * The request is ignored: every owned entry is returned whatever price type is asked for. HMS
     * returns only purchases of the requested type.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.success(new OwnedPurchasesResult(new ArrayList<>(ownedPurchaseData),
                new ArrayList<>(ownedSignatures)));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (int i = 0; i < ownedPurchaseData.size(); i++) {
            String data = ownedPurchaseData.get(i);
            try {
                if (new InAppPurchaseData(data).getPurchaseToken().equals(req.getPurchaseToken())) {
                    ownedPurchaseData.remove(i);
                    ownedSignatures.remove(i);
                    return Task.success(new ConsumeOwnedPurchaseResult(data));
                }
            } catch (JSONException e) {
                // Not a purchase this token can name.
            }
        }
        return Task.failure(new IapApiException(new Status(FAILED, null)));
    }
}
