package support;

import app.net.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a subscription purchase with the backend, which verifies it and answers the expiry it
 * grants ({"success":"1","expiration":"yyyy-MM-dd HH:mm:ss"}). The completion gets that expiry, or
 * null when the backend refuses the purchase or can't be reached.
 */
public final class PurchaseRecorder {
    public static final PurchaseRecorder instance = new PurchaseRecorder();

    private PurchaseRecorder() {
    }

    public void recordPurchase(String token, String sku, Function1<? super Date, Unit> completion) {
        String originalJson;
        try {
            // JSONException is checked; it is rethrown unchecked here.
            originalJson = new JSONObject().put("productId", sku).put("purchaseToken", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApiClient.Companion.getInstance().verifyPurchase(token, "", "", originalJson, response -> {
            completion.invoke(parseExpiry(response));
            return Unit.INSTANCE;
        });
    }

    private static Date parseExpiry(String response) {
        // No response, e.g. when the backend can't be reached, gives a null expiry.
        if (response == null) return null;
        try {
            JSONObject json = new JSONObject(response);
            // optString turns a numeric 1 into "1", so "success" given as 1 or "1" both pass.
            if (!"1".equals(json.optString("success"))) return null;
            // Parsed in the device's default time zone; a missing "expiration" is "", fails to
            // parse and gives null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(json.optString("expiration"));
        } catch (JSONException | ParseException e) {
            return null;
        }
    }
}
