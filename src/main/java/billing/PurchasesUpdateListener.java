/*
 * Callback that receives a BillingResult together with a list of updated Purchase objects.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Listener for purchase updates.
 */
public interface PurchasesUpdateListener {

  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
