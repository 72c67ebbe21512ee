// Stand-in for Play Billing's BillingClient (the billing service can't be had here). It answers
// unpaid: product details only for products a test put on its price list, no purchases, and a
// purchase flow that ends USER_CANCELED. Only a test's own call (recordPurchaseForTest) records a
// purchase; queries then find it, a purchase flow for its product delivers it, consuming removes it.
// Listeners are called on the main thread, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingStateListener;
import billing.ConsumeListener;
import billing.ProductParams;
import billing.PurchaseParams;
import billing.PurchasesQueryListener;
import billing.PurchasesUpdateListener;
import billing.SkuDetailsListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    private static final Map<String, SkuDetails> priceList = new LinkedHashMap<>();
    private static final Map<Purchase, String> purchases = new LinkedHashMap<>();
    private static int purchaseCount;

    private final PurchasesUpdateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdateListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onSetupFinished(new BillingResult(OK, ""));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsListener detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails details = priceList.get(sku);
            if (details != null && details.type.equals(params.type)) {
                found.add(details);
            }
        }
        handler.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(OK, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases.keySet()) {
            if (purchase.getSkus().contains(params.skuDetails.sku)) {
                owned.add(purchase);
            }
        }
        handler.post(() -> {
            if (owned.isEmpty()) {
                listener.onPurchasesUpdated(new BillingResult(USER_CANCELED, "No payment was made"), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(OK, ""), owned);
            }
        });
        return new BillingResult(OK, "");
    }

    public void queryPurchasesAsync(ProductParams params, PurchasesQueryListener queryListener) {
        List<Purchase> found = new ArrayList<>();
        for (Map.Entry<Purchase, String> entry : purchases.entrySet()) {
            if (entry.getValue().equals(params.getProductType())) {
                found.add(entry.getKey());
            }
        }
        handler.post(() -> queryListener.onQueryResult(new BillingResult(OK, ""), found));
    }

    public void consumeAsync(PurchaseParams params, ConsumeListener consumeListener) {
        String token = params.getPurchaseToken();
        int code = ITEM_NOT_OWNED;
        for (Purchase purchase : new ArrayList<>(purchases.keySet())) {
            if (purchase.getPurchaseToken().equals(token)) {
                purchases.remove(purchase);
                code = OK;
            }
        }
        BillingResult result = new BillingResult(code, "");
        handler.post(() -> consumeListener.onConsumeResponse(result, token));
    }

    /** Puts a product on the price list that details queries answer from. */
    public static void setPriceForTest(String sku, String type, String price, String subscriptionPeriod) {
        priceList.put(sku, new SkuDetails(sku, type, price, subscriptionPeriod));
    }

    /** Records a purchase of the product, of type "inapp" or "subs", as a test's own call. */
    public static Purchase recordPurchaseForTest(String sku, String type) throws JSONException {
        purchaseCount++;
        JSONObject json = new JSONObject()
                .put("orderId", "GPA.TEST-" + purchaseCount)
                .put("productId", sku)
                .put("purchaseToken", "test-token-" + purchaseCount)
                .put("purchaseTime", System.currentTimeMillis());
        Purchase purchase = new Purchase(json.toString());
        purchases.put(purchase, type);
        return purchase;
    }

    /** Forgets the price list and the recorded purchases. */
    public static void resetForTest() {
        priceList.clear();
        purchases.clear();
    }

    public static final class Builder {
        private PurchasesUpdateListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // Only the listener is checked. The real Play Billing builder also throws when
            // enablePendingPurchases() was not called, but this stub builds without it.
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
