package work.constraints2;

import android.os.Build;

import androidx.work.NetworkType;

import work.constraints.b_2;

import ge.k_2;

import i1.v_2;

public final class NetworkConnectedController extends ConstraintController<b_2> {
    public NetworkConnectedController(h1.h_2<b_2> networkTracker) {
        super(networkTracker);
        k_2.f(networkTracker, "tracker");
    }

    @Override
    public boolean isConstrained(b_2 value) {
        k_2.f(value, "value");
        // From API 26 the value constrains unless both a() and d() are true. Below that, only a()
        // is checked.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!(value).a() || !(value).d()) {
                return true;
            } else {
                return false;
            }
        } else {
            return !(value).a();
        }
    }

    @Override
    public boolean hasConstraint(v_2 workSpec) {
        k_2.f(workSpec, "workSpec");
        // Only specs requiring exactly NetworkType.CONNECTED match. Any other network type is left
        // to other controllers.
        NetworkType networkType = workSpec.j.d();

        return networkType == NetworkType.CONNECTED;
    }
}
