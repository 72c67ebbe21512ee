/*
 * Contract for an outcome object: it must expose its Status.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public interface Result {
    public Status getStatus();
}
