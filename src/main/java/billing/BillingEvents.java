/*
 * Static helpers that turn billing outcomes into Play Billing detail messages built through their
 * builders. buildEventDetails copies a BillingResult's response code and debug message into a
 * ResultDetails, tags it with a subtype and wraps it in an EventDetails with an event type;
 * buildCodeDetails wraps a bare int code.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.CodeDetails;
import com.google.android.gms.internal.play_billing.EventDetails;
import com.google.android.gms.internal.play_billing.ResultDetails;

public final class BillingEvents {
  public static EventDetails buildEventDetails(int subtype, int type, BillingResult result) {
    EventDetails.Builder eventBuilder = EventDetails.newBuilder();
    ResultDetails.Builder detailsBuilder = ResultDetails.newBuilder();
    detailsBuilder.setResponseCode(result.getResponseCode());
    detailsBuilder.setDebugMessage(result.getDebugMessage());
    // The subtype goes on the nested result details, while the type parameter goes on the outer
    // event below.
    detailsBuilder.setSubtype(subtype);
    eventBuilder.setResultDetails(detailsBuilder);
    eventBuilder.setEventType(type);
    return eventBuilder.build();
  }

  public static CodeDetails buildCodeDetails(int code) {
    CodeDetails.Builder codeBuilder = CodeDetails.newBuilder();
    codeBuilder.setCode(code);
    return codeBuilder.build();
  }
}
