package app.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result of a bare Status, completed by its creator through setResult.
 */
public final class CompletedStatusResult extends BasePendingResult<Status> {
    /**
     * Passes the client to BasePendingResult. Nothing else is set here.
     */
    public CompletedStatusResult(GoogleApiClient apiClient) {
        super(apiClient);
    }
}
