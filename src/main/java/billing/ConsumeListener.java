package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Listener for the result of a consume operation.
 */
public interface ConsumeListener {

    /**
     * The token identifies which purchase the consume result belongs to.
     */
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
