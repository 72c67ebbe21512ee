package billing;

import com.android.billingclient.api.e_2;

/**
 * Listener for billing client state changes.
 */
public interface BillingStateListener {

  /**
   * Gives the result of connecting to the billing service.
   */
  void onSetupFinished(e_2 billingResult);

  /**
   * The connection was lost; setup has to run again before further calls.
   */
  void onServiceDisconnected();
}
