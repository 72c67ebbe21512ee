package app.api;

import com.google.android.gms.common.api.Status;

/**
 * The status passed in is kept as given and returned unchanged by getStatus.
 */
public class ApiException extends Exception {
    @Deprecated
    protected final Status status;

    /**
     * When T0 is null the message still keeps the ": " separator and just ends there.
     */
    public ApiException(Status status) {
        super(status.S0() + ": " + (status.T0() != null ? status.T0() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
