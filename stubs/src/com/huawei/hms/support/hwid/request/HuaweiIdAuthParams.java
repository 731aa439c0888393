package com.huawei.hms.support.hwid.request;

/** Stand-in for HMS: the sign-in scopes. */
public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams();
}
