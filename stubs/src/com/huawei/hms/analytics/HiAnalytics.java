package com.huawei.hms.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for HMS: analytics; sends nothing, only logs. */
public class HiAnalytics {
    public static HiAnalytics getInstance(Context context) {
        Log.i("HiAnalytics", "instance for " + context.getPackageName());
        return new HiAnalytics();
    }
}
