package com.huawei.hms.api;

import android.app.Application;

/** Stand-in for HMS: keeps the application that HMS runs for. */
public class HuaweiMobileServicesUtil {
    public static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}
