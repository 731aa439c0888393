package com.huawei.hms.jos.games;

import android.util.Log;

/** Stand-in for HMS: the floating buoy; keeps whether it shows. */
public class BuoyClient {
    public static boolean showing;

    public void showFloatWindow() {
        setShowing(true);
    }

    public void hideFloatWindow() {
        setShowing(false);
    }

    private static void setShowing(boolean show) {
        if (showing != show) {
            Log.i("Buoy", show ? "buoy shown" : "buoy hidden");
        }
        showing = show;
    }
}
