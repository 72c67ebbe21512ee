/*
 * Routes a finished Result by its Status to onSuccess or onFailure. Only on failure, a
 * ReleasableResult is then released, and a RuntimeException from release is logged, not thrown.
 * Successful results reach onSuccess unreleased.
 */
package app.api;

import android.util.Log;

import com.google.android.gms.common.api.Status;

public abstract class ReleasingResultCallback<R extends Result> implements ResultListener<R> {
    @Override
    public final void onResult(R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
            return;
        }
        onFailure(status);
        if (result instanceof ReleasableResult) {
            try {
                ((ReleasableResult) result).release();
            } catch (RuntimeException e) {
                Log.w("ResultCallbacks", "Unable to release ".concat(String.valueOf(result)), e);
            }
        }
    }

    public abstract void onFailure(Status status);

    public abstract void onSuccess(R result);
}
