// Stand-in for Play Billing (com.android.billingclient.api.SkuDetails): the product a flow buys.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
