package com.huawei.hms.iap.entity;

/** Stand-in for HMS: asks for the owned purchases; here all are consumables, price type 0. */
public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }
}
