package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/** Stand-in for HMS: the account service over the shared sign-in state. */
public class HuaweiIdAuthService {
    public static final String SIGN_IN_ACTION = "com.huawei.hms.account.SIGN_IN";
    public static final int NOT_SIGNED_IN = 2002;

    /**
     * Unlike HMS, only returns the shared signed-in account.
     */
    public Task<AuthHuaweiId> silentSignIn() {
        if (HuaweiIdAuthManager.signedIn == null) {
            return Task.failure(new ApiException(new Status(NOT_SIGNED_IN, null)));
        }
        return Task.success(HuaweiIdAuthManager.signedIn);
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION);
    }

    /**
     * Only clears that account; HMS revokes the authorization.
     */
    public Task<Void> cancelAuthorization() {
        HuaweiIdAuthManager.signedIn = null;
        return Task.success(null);
    }
}
