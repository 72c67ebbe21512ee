package billing;

import com.android.billingclient.api.e_2;

import java.util.List;

/**
 * Holds a billing result and a list of purchases.
 */
public final class PurchasesResult {

  private final e_2 billingResult;
  private final List purchases;

  /**
   * The list is stored as given, so later changes by the caller show through getPurchases.
   */
  public PurchasesResult(e_2 billingResult,
      List purchases) {
    this.purchases = purchases;
    this.billingResult = billingResult;
  }

  public final e_2 getBillingResult() {
    return billingResult;
  }

  public final List getPurchases() {
    return purchases;
  }
}
