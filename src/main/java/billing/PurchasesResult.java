/*
 * Holder pairing a BillingResult with a purchase list, both set once in the constructor and
 * returned unchanged by the getters.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Holds a billing result and a list of purchases.
 */
public final class PurchasesResult {

  private final BillingResult billingResult;
  /**
   * Raw List, so its element type is unchecked; it is stored as given, not copied.
   */
  private final List purchases;

  public PurchasesResult(BillingResult billingResult,
      List purchases) {
    this.purchases = purchases;
    this.billingResult = billingResult;
  }

  public final BillingResult getBillingResult() {
    return billingResult;
  }

  public final List getPurchases() {
    return purchases;
  }
}
