package work.constraints2;

import ge.k_2;

import i1.v_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the work specs that carry this controller's constraint and tells a listener whether the
 * tracker's latest value meets that constraint.
 */
public abstract class ConstraintController<T> implements f1.a_2<T> {
    private final h1.h_2<T> tracker;

    private final List<v_2> matchingWorkSpecs;

    private final List<String> matchingWorkSpecIds;

    public static interface ConstraintListener {
        public abstract void onConstraintNotMet(List<v_2> workSpecsList);

        public abstract void onConstraintMet(List<v_2> workSpecsList);
    }
    private ConstraintListener listener;
    private T currentValue;

    public ConstraintController(h1.h_2<T> tracker) {
        k_2.f(tracker, "tracker");
        this.tracker = tracker;
        matchingWorkSpecs = new ArrayList<>();
        matchingWorkSpecIds = new ArrayList<>();
    }

    public abstract boolean hasConstraint(v_2 workSpec);

    public abstract boolean isConstrained(T value);

    public final boolean isWorkSpecConstrained(String workSpecId) {
        k_2.f(workSpecId, "workSpecId");
        T marker = currentValue;

        // Until the tracker has delivered a value, no work spec counts as constrained here.
        if (marker != null && isConstrained(marker) && matchingWorkSpecIds.contains(workSpecId)) {
            return true;
        } else {
            return false;
        }
    }

    private final void notifyListener(ConstraintListener listener, T receiver) {
        if (!matchingWorkSpecs.isEmpty() && listener != null) {
            // A null value, meaning none received yet, is reported as not met, the same as a value
            // that constrains.
            if (receiver != null && !(isConstrained(receiver))) {
                listener.onConstraintMet(matchingWorkSpecs);
            } else {
                listener.onConstraintNotMet(matchingWorkSpecs);
            }
        }
    }

    /**
     * Both lists are rebuilt from scratch on every call. The tracker gets f when nothing matches
     * and c otherwise, and then the listener is told the current state.
     */
    public final void replace(final Iterable<v_2> workSpecs) {
        k_2.f(workSpecs, "workSpecs");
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
            v_2 workSpec = (v_2)iterator.next();
            String id = workSpec.a;
            ids.add(id);
        }

        if (matchingWorkSpecs.isEmpty()) {
            tracker.f(this);
        } else {
            tracker.c(this);
        }

        notifyListener(listener, currentValue);
    }

    public final void reset() {
        if (!matchingWorkSpecs.isEmpty()){
            matchingWorkSpecs.clear();
            tracker.f(this);
        }
    }

    public final void setListener(ConstraintListener listener) {
        // Setting the same listener again does nothing. A new listener is told the current state
        // right away.
        if (this.listener != listener) {
            this.listener = listener;
            notifyListener(listener, currentValue);
        }
    }

    @Override
    public void a(T receiver) {
        // The value is stored before notifying, so isWorkSpecConstrained already sees it during
        // the callbacks.
        currentValue = receiver;
        notifyListener(listener, currentValue);
    }

}
