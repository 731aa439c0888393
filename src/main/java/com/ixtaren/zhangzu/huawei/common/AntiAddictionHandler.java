package com.ixtaren.zhangzu.huawei.common;

import android.os.Process;

import com.huawei.hms.jos.AntiAddictionCallback;

/**
 * HMS calls onExit when a minor's play time is over: the game must end, so the process ends.
 */
public class AntiAddictionHandler implements AntiAddictionCallback {
    @Override
    public void onExit() {
        Process.killProcess(Process.myPid());
    }
}
