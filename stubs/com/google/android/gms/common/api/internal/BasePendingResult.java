// Stand-in for Play services' BasePendingResult (not served on Maven Central): holds the result
// once set and hands its status to the callback, at once if the result is already there.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;

import app.api.PendingResult;
import app.api.Result;

public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    private R result;
    private StatusCallback callback;

    protected BasePendingResult(GoogleApiClient apiClient) {
    }

    public final void setResult(R result) {
        // A second result replaces the first here; Play services throws.
        this.result = result;
        if (callback != null) {
            callback.onResult(result.getStatus());
        }
    }

    @Override
    public final void setResultCallback(StatusCallback statusCallback) {
        callback = statusCallback;
        if (result != null) {
            statusCallback.onResult(result.getStatus());
        }
    }
}
