// Stand-in for Play Billing's Purchase: only BillingClient.recordPurchaseForTest makes one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    private final String originalJson;
    private final JSONObject json;

    Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(json.optString("productId"));
        return skus;
    }

    /**
     * Always empty in this stub, unlike Play Billing, which gives the signature the purchase came
     * with.
     */
    public String getSignature() {
        return "";
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
