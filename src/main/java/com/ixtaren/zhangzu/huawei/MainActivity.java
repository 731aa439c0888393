/*
 * Sets the app name from resources before the base LGameActivity setup runs, then creates the
 * SDK_Main bridge to Huawei services.
 */
package com.ixtaren.zhangzu.huawei;

import android.os.Bundle;

import com.lgame.sdk.Activity.LGameActivity;

public class MainActivity extends LGameActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppName(getString(R.string.app_name));
        super.onCreate(savedInstanceState);
        m_SDKMain = new SDK_Main(this);
    }
}
