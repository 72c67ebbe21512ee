/*
 * Abstract result handle whose only operation registers a StatusCallback to be handed a Status.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

  public interface StatusCallback {
        void onResult(Status status);
    }

  public abstract void setResultCallback(StatusCallback statusCallback);
}
