package billing;

import com.android.billingclient.api.a_2;

/**
 * Billing callback interface.
 */
public interface BillingCallback {

  /**
   * Receives the outcome of an asynchronous billing call.
   */
  void onResult(a_2 result);
}
