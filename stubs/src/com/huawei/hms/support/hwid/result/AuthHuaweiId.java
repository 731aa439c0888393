package com.huawei.hms.support.hwid.result;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for HMS: a signed-in account; its id is derived from its name. */
public class AuthHuaweiId {
    private final String displayName;
    private final String id;

    public AuthHuaweiId(String displayName) {
        this.displayName = displayName;
        this.id = UUID.nameUUIDFromBytes(displayName.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return id;
    }
}
