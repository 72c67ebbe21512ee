package work.constraints2;

import ge.k_2;

import i1.v_2;

public final class InvertedIdleController extends ConstraintController<Boolean> {
    public InvertedIdleController(h1.h_2<Boolean> idleStateTracker) {
        super(idleStateTracker);
        k_2.f(idleStateTracker, "tracker");
    }

    /**
     * A false value from the tracker holds work back, and true meets the constraint.
     */
    public boolean isConstrained(boolean value) {
        return !value;
    }

    @Override
    public boolean hasConstraint(v_2 workSpec) {
        k_2.f(workSpec, "workSpec");
        return workSpec.j.i();
    }

    @Override
    public boolean isConstrained(Boolean object) {
        // The base class checks for null before calling this, so unboxing does not fail there.
        return isConstrained(object.booleanValue());
    }
}
