/*
 * Deprecated callback that receives a BillingResult and the SkuDetails list returned for a query.
 */
package billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Listener for SkuDetails query.
 */
@Deprecated
public interface SkuDetailsListener {

  void onSkuDetailsResponse(BillingResult billingResult,
      List<SkuDetails> skuDetails);
}
