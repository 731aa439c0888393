package com.huawei.hms.iap.entity;

/** Stand-in for HMS: the consumed purchase. */
public class ConsumeOwnedPurchaseResult {
    /**
     * Keeps only the consumed data; HMS's result also carries that data's signature.
     */
    private final String consumePurchaseData;

    public ConsumeOwnedPurchaseResult(String consumePurchaseData) {
        this.consumePurchaseData = consumePurchaseData;
    }

    public String getConsumePurchaseData() {
        return consumePurchaseData;
    }
}
