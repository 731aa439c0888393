/*
 * Declares an activity with no members, so it behaves exactly as the platform Activity.
 */
package com.ixtaren.zhangzu.huawei;

import android.app.Activity;

public class LogoActivity extends Activity {
}
