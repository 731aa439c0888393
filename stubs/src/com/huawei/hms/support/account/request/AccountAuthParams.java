package com.huawei.hms.support.account.request;

/** Stand-in for HMS: the account scopes a game asks for. */
public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
