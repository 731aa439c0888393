/*
 * Bridges Unity's ISDKRequirer calls to Huawei HMS for sign-in, in-app purchases, the floating
 * buoy and update checks. Construction starts HMS init and creates the IAP client; Init checks for
 * updates; OnGameStart re-delivers owned, unconsumed purchases. A purchase runs Pay,
 * isHuaWeiAppPay, showHuaWeiPay, the purchase screen, OnActivityResult under code 6666, then
 * enterTransaction, which verifies, reports to Unity and consumes. Sign-in falls back from silent
 * sign-in to a screen whose result returns under code 8888. Sign-in state lives in
 * currentAuthHuaweiId, and all messages to Unity go through the static m_UnityMsg.
 */
package com.ixtaren.zhangzu.huawei;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.ixtaren.zhangzu.huawei.common.AntiAddictionHandler;
import com.ixtaren.zhangzu.huawei.common.CipherUtil;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.lgame.sdk.CustomJsonData;
import com.lgame.sdk.DataCleanManager;
import com.lgame.sdk.ISDKRequirer;
import com.lgame.sdk.PayInfo;
import com.lgame.sdk.UnityCallBackMsg;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built by MainActivity.onCreate after the activity's base setup; HMS clients, dialogs and toasts
 * use the activity it receives.
 */
public class SDK_Main implements ISDKRequirer {

    private MainActivity m_MainActivity;
    private static final String TAG = "hua_wei";
    /**
     * Set true only by a successful HMS init; showFloatWindowNewWay re-runs InitHuaWei while it is
     * false.
     */
    private boolean hasInit = false;
    /**
     * Static, so every instance and listener shares one messenger; each new SDK_Main replaces it.
     */
    public static UnityCallBackMsg m_UnityMsg;

    /**
     * Assigned at the end of InitHuaWei and used by showHuaWeiPay and checkSandbox, which
     * therefore depend on InitHuaWei having run; the constructor runs it.
     */
    private IapClient mClient;
    /**
     * Overwritten with the purchase data of each successful purchase result handled in
     * OnActivityResult.
     */
    private String inAppPurchaseData = "";
    /**
     * Set from each Pay call that passes the login check; the same object travels down to
     * showHuaWeiPay.
     */
    private PayInfo lastPayInfo;
    /**
     * Account service from the most recent Login; Logout needs it non-null to revoke
     * authorization.
     */
    private HuaweiIdAuthService service;
    private List<ProductInfo> productList = null;
    /**
     * Null means not signed in: Pay starts Login instead of paying, and Logout only shows a toast.
     * Set by silent sign-in or the 8888 sign-in result, cleared by a successful Logout.
     */
    private AuthHuaweiId currentAuthHuaweiId = null;
    private boolean isSdkBackFuntion;

    public SDK_Main(MainActivity ma) {
        m_MainActivity = ma;
        // Replaces the static messenger, so listeners left from an earlier instance now send
        // through this one.
        m_UnityMsg = new UnityCallBackMsg();
        // These entries feed what GetCustomData returns to the game side.
        CustomJsonData.Instance().SetData("Channel", "Huawei");
        CustomJsonData.Instance().SetData("DataStatisticKey", "YOUR_DATA_STATISTIC_KEY");
        CustomJsonData.Instance().SetData("IsHasPayServer", false);
        CustomJsonData.Instance().SetData("IsCanLoadingDone", false);
        isSdkBackFuntion = false;
        //华为的SDK 初始化
        InitHuaWei();

        // Runs right after InitHuaWei has only started its asynchronous init, so the dialog does
        // not wait for HMS.
        m_MainActivity.showWarringDialog(m_MainActivity.getResources().getString(R.string.app_name),
                m_MainActivity.getResources().getString(R.string.warring_company_fkdy));
    }
    @Override
    public void Init() {
        checkUpdate();
    }


    @Override
    public void Exit() {
        // Unity is told to exit only while the flag set false in the constructor is still false.
        if(!isSdkBackFuntion){
            m_UnityMsg.SendExitGame();
        }
    }

    @Override
    public void OnGameStart() {
        // Each owned purchase found is verified, reported to Unity and consumed through
        // enterTransaction, which covers payments left unconsumed when the app stopped before
        // consumption.
        queryPurchases();
    }

    @Override
    public void ShowAds(String AdsParams) {

    }

    @Override
    public String CallEvent(int EventType, String kvs) {
        // Code 100 passes kvs to move2Pic; 101 and 102 call ShowPriavte and ShowGameSerivce with
        // the same two string resources the constructor's dialog uses; other codes do nothing, and
        // every case returns null.
        switch (EventType) {
            case 100:
                m_MainActivity.move2Pic(kvs);
                break;
            case 101:
                m_MainActivity.ShowPriavte(m_MainActivity.getString(R.string.app_name),
                        m_MainActivity.getString(R.string.warring_company_fkdy));
                break;
            case 102:
                m_MainActivity.ShowGameSerivce(m_MainActivity.getString(R.string.app_name),
                        m_MainActivity.getString(R.string.warring_company_fkdy));
                break;

        }
        return null;
    }

    //支付
    @Override
    public void Pay(String PayParams) {

        // Without a signed-in account the pay request is dropped, not queued: Login runs, and the
        // game must call Pay again after the login callback.
        if (currentAuthHuaweiId == null) {
            Login();
            return;
        }

        // The raw string is parsed into PayInfo here; its pay code becomes the product ID and its
        // string form the developer payload in showHuaWeiPay.
        lastPayInfo = new PayInfo(PayParams);
        Log.e(TAG, "支付参数 ====" + PayParams);
        Log.e(TAG, "---开始支付------");
        // Checks the IAP environment first; the purchase screen is opened from that check's
        // success listener.
        isHuaWeiAppPay(lastPayInfo);
    }

    /**
     * Tries silent sign-in first; if that fails with an ApiException, the sign-in screen is
     * launched under request code 8888 and its result comes back through OnActivityResult. The
     * auth parameters are final so the failure listener can reuse them, and the service field is
     * replaced so Logout revokes the latest one. Failures that are not ApiException end the
     * attempt with no message to Unity.
     */
    @Override
    public void Login() {
        //创建ID参数
        final HuaweiIdAuthParams authParams =
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setAuthorizationCode()
                        .createParams();
        //创建帐号服务
        service = HuaweiIdAuthManager.getService(m_MainActivity, authParams);
        //静默登录
        service.silentSignIn().addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            //静默登录成功
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                showLog("signIn success");
                showLog("display:" + authHuaweiId.getDisplayName());

                // This is stored before onLogin, which puts its open ID into the login message
                // sent to Unity.
                currentAuthHuaweiId = authHuaweiId;
                onLogin();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("signIn failed:" + apiException.getStatusCode());
                    showLog("start getSignInIntent");

                    // A fresh service built from the same parameters supplies the intent for the
                    // visible sign-in page.
                    Intent intent = HuaweiIdAuthManager.getService(m_MainActivity,
                            authParams).getSignInIntent(); //调用登录，显示登录页面

                    // 8888 is the code OnActivityResult matches to parse the sign-in result.
                    m_MainActivity.startActivityForResult(intent, 8888);
                }
            }
        });
    }

    private void showLog(String logger) {
        Log.d(TAG, logger);
    }

    /**
     * Shared by silent sign-in and the 8888 result, and requires currentAuthHuaweiId to be set
     * already. It sends CanLoading first, then the login JSON with a fixed label and the account's
     * open ID, logs the game player ID when that arrives, and shows the floating buoy.
     */
    private void onLogin() {
        //登陆成功发送登陆成功消息   可以跳转图片
        m_UnityMsg.SendMessage("{\"CallBack\":\"CanLoading\"}");

        JSONObject obj = new JSONObject();
        try {
            obj.put("loginStr", "注销账号");
            // A JSONException here still sends the login callback, just with whatever keys were
            // put before it.
            obj.put("loginId", this.currentAuthHuaweiId.getOpenId());//给unity发消息
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_UnityMsg.SendLoginCallBack(obj.toString());

        // 显示游戏ID
        Task<Player> task = Games.getPlayersClient(m_MainActivity)
                .getGamePlayer();
        // The player lookup only logs; the login message does not wait for it.
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.d(TAG, "onSuccess: player " + player.getPlayerId());
            }
        });
         // Re-runs HMS init first if it has not succeeded yet.
         showFloatWindowNewWay();
    }

    @Override
    public void Logout() {

        // Both must be set, which needs a successful Login in this instance; otherwise only a
        // toast is shown.
        if (service != null && currentAuthHuaweiId != null) {
            // Revokes the account's authorization for the app; the outcome arrives in the complete
            // listener below.
            Task<Void> signOutTask = service.cancelAuthorization();
            signOutTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        // Processing after a successful logout.
                        Log.i(TAG, "onSuccess: ");
                        m_UnityMsg.SendLoginOutCallBack("");
                        // Clearing the ID makes Pay and Logout treat the user as signed out.
                        currentAuthHuaweiId = null;
                        // Toast and finish are activity actions, so they run on the UI thread.
                        m_MainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(m_MainActivity, "注销成功", Toast.LENGTH_SHORT).show();
                                // Passes the parent of the external cache directory, the app's own
                                // directory on external storage, to DataCleanManager with true,
                                // then closes the activity.
                                DataCleanManager.deleteFolderFile(m_MainActivity.getExternalCacheDir().
                                        getParent(), true);
                                m_MainActivity.finish();
                            }
                        });
                    } else {
                        //获取注销失败的错误码
                        Exception exception = task.getException();
                        // Only ApiException failures log a status code; the signed-in state stays
                        // as it was.
                        if (exception instanceof ApiException) {
                            int statusCode = ((ApiException) exception).getStatusCode();
                            Log.i(TAG, "onFailure: " + statusCode);
                        }
                    }
                }
            });
        } else {
            m_MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(m_MainActivity, "已经注销", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public int GetDisplayCutoutValue() {
        return 0;
    }

    @Override
    public boolean CheckLoginState() {
        // Returns true whatever the sign-in state; currentAuthHuaweiId is not consulted.
        return true;
    }

    @Override
    public String GetCustomData() {
        return CustomJsonData.Instance().toString();
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void OnPause() {
        Log.d(TAG, "OnPause: hideFloatWindowNewWay");
        // The buoy is hidden while paused and shown again in OnResume.
        hideFloatWindowNewWay();
    }

    @Override
    public void OnResume() {
        Log.d(TAG, "OnResume: showFloatWindowNewWay");
        showFloatWindowNewWay();
    }

    /**
     * Used by OnResume and onLogin. If HMS init has not yet succeeded it starts it again, which
     * also recreates the IAP client, and then asks for the buoy at once without waiting for that
     * init.
     */
    private void showFloatWindowNewWay() {
        if (!hasInit){
            InitHuaWei();
        }
        Log.d(TAG, "lalalalal: showFloatWindowNewWay");
        Games.getBuoyClient(m_MainActivity).showFloatWindow();
    }

    @Override
    public void Share() {

    }

    private void hideFloatWindowNewWay() {
        Log.d(TAG, "lalalalal: hideFloatWindowNewWay");
        Games.getBuoyClient(m_MainActivity).hideFloatWindow();
    }

    /**
     * Routes results by request code: 6666 carries purchase results, including the outcome of the
     * resolution launched in isHuaWeiAppPay, and 8888 carries the explicit sign-in result. Other
     * codes are ignored.
     */
    @Override
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {

        //判断支付
        if (requestCode == 6666) {
            // A null intent ends handling before parsing; nothing is sent to Unity.
            if (data == null) {
                Log.e(TAG, "用户好像没有登录");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(m_MainActivity)
                    .parsePurchaseResultInfoFromIntent(data);
            // Only return code 0 leads to delivery; -1, 60000 and 60051 only log, and other codes
            // do nothing.
            switch (purchaseResultInfo.getReturnCode()) {
                case -1:
                    Log.e(TAG, "检查是否存在未发货商品");
                    break;
                case 0:
                    Log.e(TAG, "支付成功");
                    //进行发货处理
                    inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppDataSignature = purchaseResultInfo.getInAppDataSignature();
                    // Delivery to Unity happens only after enterTransaction's signature check
                    // passes.
                    enterTransaction(inAppPurchaseData, inAppDataSignature);
                    break;
                case 60000:
                    //取消支付
                    Log.e(TAG, "data is null 用户取消");
                    break;
                case 60051:
                    //检查是否存在未发货商品
                    Log.e(TAG, "检查是否存在未发货商品");
                    break;
                default:
                    break;
            }
        }

        //HmsAccountAuthService
        if (requestCode == 8888) {
            //从接口处 获取对象
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            // On success this mirrors the silent sign-in path; on failure the status code is
            // logged and Login restarts from silent sign-in, so the sign-in page can appear again.
            if (authHuaweiIdTask.isSuccessful()) {
                //登录成功  获取用户信息
                this.currentAuthHuaweiId = authHuaweiIdTask.getResult();
                Log.i(TAG, "登录成功");
                onLogin();
            } else {
                //登录错误
                Log.e(TAG, "登录失败" + "sign in failed : " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
                Login();
            }
        }
    }

    @Override
    public String GetPayConfig() {
        // No pay configuration is supplied to the game; callers get null.
        return null;
    }


    // 华为SDK  初始化
    public void InitHuaWei() {
        //初始化帐号服务
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        // Called from the constructor and again from showFloatWindowNewWay while hasInit is false.
        // It starts the asynchronous HMS app init with the game sign-in parameters and an
        // AntiAddictionHandler, then, without waiting, enables analytics logging, gets the
        // analytics instance and creates the IAP client.
        Log.i("HUA_WEI", "star----init");
        JosAppsClient appsClient = JosApps.getJosAppsClient(m_MainActivity);
        AppParams appParams = new AppParams(authParams,new AntiAddictionHandler());
        // Gives the HMS resource loader the activity as its context before init starts.
        ResourceLoaderUtil.setmContext(m_MainActivity);
        //initialize HMS Core
        Task<Void> task = appsClient.init(appParams);

        //添加监听回调（初始化成功接口）
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("init success");
                // Only this listener sets hasInit, so a failed init leaves it false and the next
                // showFloatWindowNewWay retries.
                hasInit = true;
                // The buoy is shown as soon as init succeeds, apart from the calls in onLogin and
                // OnResume.
                Games.getBuoyClient(m_MainActivity).showFloatWindow();
            }
        });
        // 初始化 失败 返回错误码验证错误信息。
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int statusCode = ((ApiException) e).getStatusCode();
                    // Only these three codes are logged, each with the message in its branch;
                    // other failures pass silently and hasInit stays false.
                    if (statusCode == 7401) {
                        Log.i(TAG, "has reject the protocol");
                    }else if(statusCode == 7002){
                        Log.i(TAG, "Network error");
                    }else if(statusCode == 907135003){
                        showLog("init statusCode=" + statusCode);
                    }
                }
            }
        });

        // Logged right after the task is created, before its outcome is known, so it appears even
        // when init fails.
        Log.i("HUA_WEI", "init success");

                HiAnalyticsTools.enableLog();
                HiAnalytics.getInstance(m_MainActivity);

        // Created on every call; showHuaWeiPay and checkSandbox use this field, while the other
        // IAP calls fetch a client each time.
        mClient = Iap.getIapClient(m_MainActivity);

    }

    //检测是否可以进行支付
    public void isHuaWeiAppPay(final PayInfo payinfo) {
        //检查支付环境是否可用
        Task<IsEnvReadyResult> task = Iap.getIapClient(m_MainActivity).isEnvReady();
        // showHuaWeiPay is reached only from this success listener, always with price type 0.
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.e(TAG, "---是华为应用内支付你可以支付---");
                if (productList != null && productList.size() > 0) {
                    Log.e(TAG, "---开始购买了---");
                } else {
                    showHuaWeiPay(payinfo, 0);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures that are not IapApiException are dropped without any message.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    Log.e(TAG, "---不能进行支付 code =  " + status.getStatusCode());
                    // 60050: 华为帐号未登录
                    if (status.getStatusCode() == 60050) {
                        if (status.hasResolution()) {
                            try {
                                // The resolution reuses request code 6666, so its outcome is
                                // parsed in OnActivityResult as a purchase result rather than
                                // retrying this payment.
                                status.startResolutionForResult(m_MainActivity, 6666);
                            } catch (IntentSender.SendIntentException exp) {

                            }
                        }
                    } else if (status.getStatusCode() == 60054) {
                        //用户当前登录的华为帐号所在的服务地不在HUAWEIIAP支持结算的国家或地区中
                        Log.i("HUA_WEI", " 用户当前登录的华为帐号所在的服务地不在华为IAP支持结算的国家或地区中--不用理睬。。");

                    }
                }
            }
        });
    }


    /**
     * Builds the purchase request from the pay code, the given price type and the PayInfo string
     * as developer payload; that payload returns inside the purchase data, and enterTransaction
     * forwards it to Unity as the pay callback. On success the purchase screen starts under 6666;
     * on IapApiException a toast shows the return code, and other failures are silent.
     */
    public void showHuaWeiPay(PayInfo payinfo,int type) {
        Log.e(TAG, "---拉取支付界面--productId=  " + payinfo.GetPayCode());
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(payinfo.GetPayCode());
        req.setPriceType(type);
        // 开发者自定义字段，支付成功后在购买数据中原样带回
        req.setDeveloperPayload(payinfo.toString());

        Task<PurchaseIntentResult> task = mClient.createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                Log.e(TAG, status.toString());
                // Without a resolution no screen opens and nothing is reported; the status is only
                // logged.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(m_MainActivity, 6666);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    m_MainActivity.ShowToast("---支付失败--  returnCode== " + returnCode);
                }
            }
        });
    }


    /**
     * 校验购买数据签名，通知 Unity 后消耗该订单
     */
    public void enterTransaction(String data, String signature) {
        // Used for new purchases from OnActivityResult and for owned purchases from
        // queryPurchases. The data is parsed for its purchase token, data and signature are
        // checked with CipherUtil and the public key, and only after a passing check is the
        // developer payload sent to Unity and the purchase consumed.
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();

        // parse purchaseToken from InAppPurchaseData in json format in return data.
        String purchaseToken = "";
        InAppPurchaseData inAppPurchaseDataBean = null;
        // Stays false on a failed check or a JSONException, and then nothing is sent or consumed.
        boolean verified = false;
        try {
            inAppPurchaseDataBean = new InAppPurchaseData(data);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
            // verify InAppPurchaseData and signature with RSA public key.
            boolean success = CipherUtil.doCheck(data, signature, CipherUtil.getPublicKey(), m_MainActivity);
            if (success) {
                Log.e(TAG, "签名ok");
                //验证成功
                verified = true;

                // Unity is told before consumption, so if consumption fails the purchase stays
                // owned and a later queryPurchases reports the same payload again.
                m_UnityMsg.SendPayCallBack(inAppPurchaseDataBean.getDeveloperPayload());

            }
        } catch (JSONException e) {
        }

        if (!verified) {
            return;
        }

        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);

        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(m_MainActivity).consumeOwnedPurchase(consumeOwnedPurchaseReq);

        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {
                // Success is only logged; Unity was already notified above.
                Log.e(TAG, "发货=" + consumeOwnedPurchaseResult.getConsumePurchaseData());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    //查询未发货的订单
    private void queryPurchases() {
        // Runs from OnGameStart. Asks for owned purchases of price type 0, the same type
        // showHuaWeiPay gets from Pay, and passes each one with its signature to enterTransaction.
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(m_MainActivity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                Log.e(TAG, "检查是佛有未发货订单");
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // The signature list is read at the same index as the data list, so the two
                    // must line up one to one.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        // This local hides the field of the same name, so the field is not changed
                        // here.
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        //验证后调用消耗接口
                        enterTransaction(inAppPurchaseData, inAppSignature);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "检查失败");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }


    /**
     * Asks IAP whether the sandbox is active; success shows a toast, failures only log.
     */
    private void checkSandbox() {
        Task<IsSandboxActivatedResult> task = mClient.isSandboxActivated(new IsSandboxActivatedReq());
        task.addOnSuccessListener(new OnSuccessListener<IsSandboxActivatedResult>() {
            @Override
            public void onSuccess(IsSandboxActivatedResult result) {
                m_MainActivity.ShowToast("isSandboxActivated true");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "isSandboxActivated fail");
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    int returnCode = iapApiException.getStatusCode();
                }
            }
        });

    }


    /**
     * 用于接收游戏更新检查结果
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        /**
         * The class is static, so it holds the activity explicitly instead of reaching the outer
         * instance.
         */
        private MainActivity apiActivity;

        private UpdateCallBack(MainActivity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {

            // A null intent is ignored; otherwise the update dialog appears only when the extra
            // holds an ApkUpgradeInfo.
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    Log.d("FKDY", "check update success");
                    JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
                } else {
                    Log.d("FKDY", "check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

            // This callback and the two store error callbacks only log; no update dialog is shown.
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            Log.d("FKDY", "check update failed");
        }

        @Override
        public void onMarketStoreError(int i) {
            Log.d("FKDY", "check update failed");
        }

        @Override
        public void onUpdateStoreError(int i) {
            Log.d("FKDY", "check update failed");
        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Runs from Init; the result arrives in a new UpdateCallBack bound to the main activity.
        JosApps.getAppUpdateClient(m_MainActivity).checkAppUpdate(m_MainActivity, new UpdateCallBack(m_MainActivity));
    }

}
