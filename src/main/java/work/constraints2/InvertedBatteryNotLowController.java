/*
 * Applies the battery-not-low requirement of work specs to a Boolean tracker value, and the
 * constraint blocks whenever the tracker reports false.
 */
package work.constraints2;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.model.WorkSpec;

public final class InvertedBatteryNotLowController extends ConstraintController<Boolean> {
    public InvertedBatteryNotLowController(BatteryNotLowTracker tracker) {
        super((ConstraintTracker) tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    public boolean isConstrained(boolean value) {
        return !value;
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public boolean isConstrained(Boolean object) {
        // Unboxing null would throw, but the base class passes only values it has checked for
        // null.
        return isConstrained(object.booleanValue());
    }
}
