/*
 * Holds three fixed identifier strings as public static constants for other code.
 */
package com.ixtaren.zhangzu.huawei;

public class AppConfig {
    public static final String CP_ID = "YOUR_CP_ID";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";

}
