/*
 * Callback interface whose one method receives a BillingResult from the billing client.
 */
package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Billing callback interface.
 */
public interface BillingCallback {

  void onResult(BillingResult result);
}
