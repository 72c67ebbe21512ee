package billing;

import com.android.billingclient.api.e_2;

/**
 * Listener for the result of a consume operation.
 */
public interface ConsumeListener {

    /**
     * The token identifies which purchase the consume result belongs to.
     */
    void onConsumeResponse(e_2 billingResult, String purchaseToken);
}
