/*
 * Keeps the work specs that carry one constraint, subscribes to a tracker while any exist, and
 * tells one listener whether the constraint is met for them. replace sets the specs and the
 * subscription, and the tracker pushes values into onConstraintChanged. Each value change, new
 * listener or replace call reports the latest value. Subclasses decide which specs carry the
 * constraint and which values block it.
 */
package work.constraints2;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ConstraintController<T> implements androidx.work.impl.constraints.ConstraintListener<T> {
    private final ConstraintTracker<T> tracker;

    private final List<WorkSpec> matchingWorkSpecs;

    /**
     * Ids of matchingWorkSpecs, for lookups by id.
     */
    private final List<String> matchingWorkSpecIds;

    public static interface ConstraintListener {
        public abstract void onConstraintNotMet(List<WorkSpec> workSpecsList);

        public abstract void onConstraintMet(List<WorkSpec> workSpecsList);
    }
    private ConstraintListener listener;
    /**
     * Latest tracker value, null until the tracker first reports. While it is null, specs are
     * reported as not met and none counts as constrained.
     */
    private T currentValue;

    public ConstraintController(ConstraintTracker<T> tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
        matchingWorkSpecs = new ArrayList<>();
        matchingWorkSpecIds = new ArrayList<>();
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(T value);

    /**
     * True only when a value is known, that value blocks, and the id belongs to a matching spec.
     */
    public final boolean isWorkSpecConstrained(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        T marker = currentValue;

        if (marker != null && isConstrained(marker) && matchingWorkSpecIds.contains(workSpecId)) {
            return true;
        } else {
            return false;
        }
    }

    private final void notifyListener(ConstraintListener listener, T receiver) {
        // Nothing is sent while no spec matches or no listener is set, and a null value counts as
        // not met.
        if (!matchingWorkSpecs.isEmpty() && listener != null) {
            if (receiver != null && !(isConstrained(receiver))) {
                listener.onConstraintMet(matchingWorkSpecs);
            } else {
                listener.onConstraintNotMet(matchingWorkSpecs);
            }
        }
    }

    /**
     * Both lists are rebuilt from scratch on every call. The tracker loses this listener when
     * nothing matches and gets it otherwise, and then the listener is told the current state.
     */
    public final void replace(final Iterable<WorkSpec> workSpecs) {
        Intrinsics.checkNotNullParameter(workSpecs, "workSpecs");
        matchingWorkSpecs.clear();
        matchingWorkSpecIds.clear();

        Collection destination = matchingWorkSpecs;

        for (var element : workSpecs) {
            if (hasConstraint(element)) destination.add(element);
        }

        var matching = matchingWorkSpecs;
        Collection ids = matchingWorkSpecIds;
        var iterator = matching.iterator();

        while(iterator.hasNext()) {
            WorkSpec workSpec = (WorkSpec)iterator.next();
            String id = workSpec.id;
            ids.add(id);
        }

        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }

        notifyListener(listener, currentValue);
    }

    /**
     * Unsubscribes and empties the spec list without telling the listener.
     */
    public final void reset() {
        if (!matchingWorkSpecs.isEmpty()){
            matchingWorkSpecs.clear();
            tracker.removeListener(this);
        }
    }

    public final void setListener(ConstraintListener listener) {
        // A different listener is told the current state at once, and setting the same one again
        // does nothing.
        if (this.listener != listener) {
            this.listener = listener;
            notifyListener(listener, currentValue);
        }
    }

    @Override
    public void onConstraintChanged(T receiver) {
        currentValue = receiver;
        notifyListener(listener, currentValue);
    }

}
