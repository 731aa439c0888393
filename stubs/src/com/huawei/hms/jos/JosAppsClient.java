package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/** Stand-in for HMS: HMS's init, which needs the application first. */
public class JosAppsClient {
    public static final int NO_APPLICATION = 907135003;

    /**
     * Unlike HMS, this only checks that an application was set.
     */
    public Task<Void> init(AppParams appParams) {
        if (HuaweiMobileServicesUtil.application == null) {
            return Task.failure(new ApiException(new Status(NO_APPLICATION, null)));
        }
        return Task.success(null);
    }
}
