package com.huawei.hms.iap.entity;

/** Stand-in for HMS: billing is available. */
public class IsEnvReadyResult {
}
