/*
 * Application subclass that registers itself with the Huawei mobile services utility right after
 * the base onCreate runs.
 */
package com.ixtaren.zhangzu.huawei;

import android.app.Application;

import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class GameApp extends Application{
    public void onCreate()
    {
        super.onCreate();
        HuaweiMobileServicesUtil.setApplication(this);
    }
}
