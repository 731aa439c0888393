package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/** Stand-in for HMS: the update check's answers. */
public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}
