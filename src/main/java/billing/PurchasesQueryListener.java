package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;

import java.util.List;

/**
 * Listener for purchases query.
 */
public interface PurchasesQueryListener {

  /**
   * Purchases returned with the result of the query.
   */
  void onQueryResult(e_2 billingResult,
      List<Purchase> purchases);
}
