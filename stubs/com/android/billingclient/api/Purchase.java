// Stand-in for Play Billing (com.android.billingclient.api.Purchase): a purchase read from its JSON
// (productId, productType, purchaseToken, purchaseState, acknowledged). Only tests make one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final JSONObject json;

    /**
     * Takes only the JSON, unlike the library's constructor, which also takes the signature.
     */
    public Purchase(String jsonPurchaseInfo) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    String getProductId() {
        return json.optString("productId");
    }

    String getProductType() {
        return json.optString("productType", BillingClient.ProductType.INAPP);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }
}
