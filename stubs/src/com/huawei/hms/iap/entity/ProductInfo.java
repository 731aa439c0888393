package com.huawei.hms.iap.entity;

/** Stand-in for HMS: a product. */
public class ProductInfo {
}
