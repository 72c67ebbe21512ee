/*
 * Applies unmetered-network requirements of work specs to the network state the tracker reports.
 */
package work.constraints2;

import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.model.WorkSpec;

public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {
    public NetworkUnmeteredController(ConstraintTracker<NetworkState> networkTracker) {
        super(networkTracker);
        Intrinsics.checkNotNullParameter(networkTracker, "tracker");
    }

    @Override
    public boolean isConstrained(NetworkState value) {
        // Null never arrives here, because the base class checks the value first.
        Intrinsics.checkNotNullParameter(value, "value");
        // The value constrains when it is not connected or is metered.
        return !(value).isConnected() || (value).isMetered();
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        NetworkType targetType = workSpec.constraints.getRequiredNetworkType();
        // UNMETERED selects a spec on every API level. TEMPORARILY_UNMETERED does so only from API
        // 30, and below that such a spec is never held by this controller.
        return targetType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && targetType == NetworkType.TEMPORARILY_UNMETERED;
    }
}
