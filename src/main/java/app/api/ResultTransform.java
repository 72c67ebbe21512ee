/*
 * Maps a result to a new pending result; statuses pass through unchanged by default.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public abstract class ResultTransform<R extends Result, S extends Result> {
    public abstract PendingResult<S> transform(R result);

    public Status transformStatus(Status status) {
        return status;
    }
}
