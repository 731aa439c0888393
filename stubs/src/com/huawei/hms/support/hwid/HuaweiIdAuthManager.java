package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * Stand-in for HMS: sign-in. It keeps the signed-in account that the other stand-ins share. The
 * sign-in page answers with an Intent whose EXTRA_ACCOUNT names the account; none means cancelled.
 */
public class HuaweiIdAuthManager {
    public static final String EXTRA_ACCOUNT = "account";
    public static final int SIGN_IN_CANCELLED = 2012;
    public static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (name == null || name.isEmpty()) {
            return Task.failure(new ApiException(new Status(SIGN_IN_CANCELLED, null)));
        }
        signedIn = new AuthHuaweiId(name);
        return Task.success(signedIn);
    }
}
