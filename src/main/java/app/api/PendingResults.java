package app.api;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.common.Checks;
import app.internal.CompletedStatusResult;

public final class PendingResults {
    /**
     * A null status is rejected before any result object is built; apiClient is not checked here.
     */
    public static PendingResult<Status> createCompletedResult(Status status, GoogleApiClient apiClient) {
        Checks.checkNotNull(status, "Result must not be null");
        // The completed result is given the status through setResult before it is returned.
        BasePendingResult<Status> result = new CompletedStatusResult(apiClient);
        result.setResult(status);
        return result;
    }
}
