package com.huawei.hms.analytics;

import android.util.Log;

/** Stand-in for HMS: analytics logging switch; it only logs. */
public class HiAnalyticsTools {
    public static void enableLog() {
        Log.i("HiAnalytics", "log enabled");
    }
}
