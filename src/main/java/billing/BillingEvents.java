package billing;

import com.android.billingclient.api.e_2;
import com.google.android.gms.internal.play_billing.c4_2;
import com.google.android.gms.internal.play_billing.d4_2;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.h4_2;
import com.google.android.gms.internal.play_billing.j4_2;
import com.google.android.gms.internal.play_billing.l4_2;

public final class BillingEvents {
  /**
   * Builds an event record that holds the result's two values and the subtype, wrapped with the
   * event type.
   */
  public static d4_2 buildEventDetails(int subtype, int type, e_2 result) {
    c4_2 eventBuilder = d4_2.x();
    j4_2 detailsBuilder = l4_2.x();
    detailsBuilder.v(result.b());
    detailsBuilder.u(result.a());
    detailsBuilder.w(subtype);
    eventBuilder.u(detailsBuilder);
    eventBuilder.v(type);
    return (d4_2) eventBuilder.n();
  }

  /**
   * Wraps a single code in a details record.
   */
  public static h4_2 buildCodeDetails(int code) {
    g4_2 codeBuilder = h4_2.x();
    codeBuilder.u(code);
    return (h4_2) codeBuilder.n();
  }
}
