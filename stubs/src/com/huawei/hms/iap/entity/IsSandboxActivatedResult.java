package com.huawei.hms.iap.entity;

/** Stand-in for HMS: a sandbox account's answer. */
public class IsSandboxActivatedResult {
}
