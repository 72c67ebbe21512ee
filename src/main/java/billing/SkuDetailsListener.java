package billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.e_2;

import java.util.List;

/**
 * Listener for SkuDetails query.
 */
@Deprecated
public interface SkuDetailsListener {

  /**
   * Delivers the result of a SkuDetails lookup.
   */
  void onSkuDetailsResponse(e_2 billingResult,
      List<SkuDetails> skuDetails);
}
