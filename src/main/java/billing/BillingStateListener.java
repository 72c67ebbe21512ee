package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Listener for billing client state changes.
 */
public interface BillingStateListener {

  /**
   * Gives the result of connecting to the billing service.
   */
  void onSetupFinished(BillingResult billingResult);

  /**
   * The connection was lost; setup has to run again before further calls.
   */
  void onServiceDisconnected();
}
