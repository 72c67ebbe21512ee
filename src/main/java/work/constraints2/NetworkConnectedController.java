/*
 * Applies the connected-network requirement of work specs to the network state the tracker
 * reports, with a stricter test from API 26.
 */
package work.constraints2;

import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.model.WorkSpec;

public final class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(ConstraintTracker<NetworkState> networkTracker) {
        super(networkTracker);
        Intrinsics.checkNotNullParameter(networkTracker, "tracker");
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        // A null state would throw here, but the base class never passes one.
        Intrinsics.checkNotNullParameter(value, "value");
        // From API 26 the value constrains unless it is both connected and validated. Below that,
        // only isConnected() is checked.
        if (Build.VERSION.SDK_INT >= 26) {
            // So from API 26 a state that is connected but not yet validated still blocks.
            if (!(value).isConnected() || !(value).isValidated()) {
                return true;
            } else {
                return false;
            }
        } else {
            return !(value).isConnected();
        }
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        NetworkType networkType = workSpec.constraints.getRequiredNetworkType();

        // Only the plain CONNECTED type selects a spec here; UNMETERED and every other type do
        // not.
        return networkType == NetworkType.CONNECTED;
    }
}
