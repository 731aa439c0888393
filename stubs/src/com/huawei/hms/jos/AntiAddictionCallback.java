package com.huawei.hms.jos;

/** Stand-in for HMS: told when a minor's play time is over. */
public interface AntiAddictionCallback {
    void onExit();
}
