package app.api;

import com.google.android.gms.common.api.Status;

/**
 * The status passed in is kept as given and returned unchanged by getStatus.
 */
public class ApiException extends Exception {
    @Deprecated
    protected final Status status;

    /**
     * When the status message is null the message still keeps the ": " separator and just ends there.
     */
    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
