/*
 * Callback delivering the outcome of a purchases query: a BillingResult plus the Purchase list.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Listener for purchases query.
 */
public interface PurchasesQueryListener {

  void onQueryResult(BillingResult billingResult,
      List<Purchase> purchases);
}
