/*
 * ApiException subtype adding nothing; message and Status come from the parent.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
