package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;

import java.util.List;

/**
 * Listener for purchase updates.
 */
public interface PurchasesUpdateListener {

  /**
   * Purchases are delivered together with the result of the change.
   */
  void onPurchasesUpdated(e_2 billingResult, List<Purchase> purchases);
}
