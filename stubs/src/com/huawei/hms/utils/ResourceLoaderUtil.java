package com.huawei.hms.utils;

import android.content.Context;

/** Stand-in for HMS: keeps the context HMS loads resources from. */
public class ResourceLoaderUtil {
    private static Context mContext;

    public static void setmContext(Context context) {
        mContext = context;
    }
}
