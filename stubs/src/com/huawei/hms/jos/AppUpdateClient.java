package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/** Stand-in for HMS: the store's update check. storeVersionCode is the store's newest (0: none). */
public class AppUpdateClient {
    public static int storeVersionCode;

    /**
     * Unlike HMS, no store is asked: the installed versionCode is compared with storeVersionCode.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            callBack.onUpdateStoreError(-1);
            return;
        }
        Intent intent = new Intent();
        if (storeVersionCode > installed) {
            intent.putExtra("updatesdk_update_info", new ApkUpgradeInfo(storeVersionCode));
        }
        callBack.onUpdateInfo(intent);
    }

    /**
     * A plain dialog whose OK only closes it; nothing is installed.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage("Version " + info.getVersionCode() + " is available.")
                .setCancelable(!forceUpdate)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
