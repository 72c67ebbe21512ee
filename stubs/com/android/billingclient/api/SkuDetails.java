// Stand-in for Play Billing's SkuDetails: what the stand-in's price list holds for a product.
package com.android.billingclient.api;

public final class SkuDetails {
    final String sku;
    final String type;
    private final String price;
    private final String subscriptionPeriod;

    SkuDetails(String sku, String type, String price, String subscriptionPeriod) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    /**
     * Always empty in this stub, whereas Play Billing gives the product's description.
     */
    public String getDescription() {
        return "";
    }
}
