package work.constraints2;

import android.os.Build;

import androidx.work.NetworkType;

import work.constraints.b_2;

import ge.k_2;

import i1.v_2;

public final class NetworkUnmeteredController extends ConstraintController<b_2> {
    public NetworkUnmeteredController(h1.h_2<b_2> networkTracker) {
        super(networkTracker);
        k_2.f(networkTracker, "tracker");
    }

    @Override
    public boolean isConstrained(b_2 value) {
        k_2.f(value, "value");
        // The value constrains when a() is false or b() is true.
        return !(value).a() || (value).b();
    }

    @Override
    public boolean hasConstraint(v_2 workSpec) {
        k_2.f(workSpec, "workSpec");
        NetworkType targetType = workSpec.j.d();
        // TEMPORARILY_UNMETERED counts only from API 30. On older versions only UNMETERED matches.
        return targetType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && targetType == NetworkType.TEMPORARILY_UNMETERED;
    }
}
