package iap;

import org.json.JSONObject;

/** A subscription (store type "subs"), one of the "subscriptions" array. */
public final class SubscriptionRecord extends Product {
    public SubscriptionRecord(JSONObject json) {
        // All fields come from Product; only the type differs.
        super(json);
    }
}
