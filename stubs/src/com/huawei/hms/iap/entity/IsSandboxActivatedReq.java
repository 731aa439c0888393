package com.huawei.hms.iap.entity;

/** Stand-in for HMS: asks whether the account is a sandbox one. */
public class IsSandboxActivatedReq {
}
