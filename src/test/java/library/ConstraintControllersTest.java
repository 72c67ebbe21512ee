/*
 * Exercises constraint controllers built on WorkManager trackers. Each controller decides from a
 * WorkSpec whether it carries the constraint, and from a tracked value whether that constraint is
 * unmet. In the charging test, a listener gets the constrained specs after replace and again after
 * each tracker change, and the change reaches it only once the main looper is idled. Tracker state
 * lives in the shared Trackers instance, so the charging tracker's last value carries between
 * steps. The battery-not-low and idle checks pass explicit values to isConstrained instead of
 * going through a tracker.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import work.constraints.WorkConstraintsTrackerTag;
import work.constraints2.ConstraintController;
import work.constraints2.InvertedBatteryNotLowController;
import work.constraints2.InvertedChargingController;
import work.constraints2.InvertedIdleController;
import work.constraints2.NetworkConnectedController;
import work.constraints2.NetworkUnmeteredController;

/** work.constraints2 controllers fed by WorkManager's trackers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConstraintControllersTest {
    /**
     * The task executor wraps Runnable::run, so background work runs inline on the test thread;
     * the test still idles the main looper after each setState before reading events.
     */
    private final Trackers trackers = Trackers.getInstance(RuntimeEnvironment.getApplication(), new WorkManagerTaskExecutor(Runnable::run));

    /**
     * Builds a minimal WorkSpec whose only relevant field is its constraints; the id is what the
     * listener messages and isWorkSpecConstrained key on.
     */
    private static WorkSpec spec(String id, Constraints constraints) {
        WorkSpec spec = new WorkSpec(id, "Worker");
        spec.constraints = constraints;
        return spec;
    }

    @Test
    public void chargingControllerReportsTheTrackedStateToItsListener() {
        InvertedChargingController controller = new InvertedChargingController(trackers.getBatteryChargingTracker());
        List<String> events = new ArrayList<>();
        controller.setListener(new ConstraintController.ConstraintListener() {
            @Override
            public void onConstraintNotMet(List<WorkSpec> specs) {
                events.add("not met " + specs.get(0).id + " of " + specs.size());
            }

            @Override
            public void onConstraintMet(List<WorkSpec> specs) {
                events.add("met " + specs.get(0).id + " of " + specs.size());
            }
        });
        // Only the spec that requires charging reaches the listener ("of 1"), and because the
        // tracker is not charging yet, the first report is "not met".
        controller.replace(List.of(spec("charging", new Constraints.Builder().setRequiresCharging(true).build()), spec("any", Constraints.NONE)));
        assertEquals("not met charging of 1", events.get(events.size() - 1));

        trackers.getBatteryChargingTracker().setState(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("met charging of 1", events.get(events.size() - 1));
        // Once the tracker reports charging, the spec is no longer held back; setting it back to
        // false makes it constrained again.
        assertFalse(controller.isWorkSpecConstrained("charging"));
        trackers.getBatteryChargingTracker().setState(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isWorkSpecConstrained("charging"));
        // A spec without the charging requirement is not tracked by this controller, so it reads
        // as unconstrained.
        assertFalse(controller.isWorkSpecConstrained("any"));
        // Clears this controller's tracked specs; the trackers stay shared with the controllers
        // built below.
        controller.reset();

        InvertedBatteryNotLowController batteryNotLow = new InvertedBatteryNotLowController(trackers.getBatteryNotLowTracker());
        // This idle controller is fed the charging tracker; the assertions below exercise only
        // hasConstraint and isConstrained with explicit values.
        InvertedIdleController idle = new InvertedIdleController(trackers.getBatteryChargingTracker());
        assertTrue(batteryNotLow.hasConstraint(spec("b", new Constraints.Builder().setRequiresBatteryNotLow(true).build())));
        assertTrue(idle.hasConstraint(spec("i", new Constraints.Builder().setRequiresDeviceIdle(true).build())));
        assertFalse(idle.hasConstraint(spec("any", Constraints.NONE)));
        // These controllers are inverted: a tracked value of false means constrained and true
        // means met, for both battery-not-low and idle.
        assertTrue(batteryNotLow.isConstrained(false) && idle.isConstrained(false));
        assertFalse(batteryNotLow.isConstrained(true) || idle.isConstrained(true));
    }

    @Test
    public void networkControllersJudgeTheNetworkState() {
        NetworkConnectedController connected = new NetworkConnectedController(trackers.getNetworkStateTracker());
        NetworkUnmeteredController unmetered = new NetworkUnmeteredController(trackers.getNetworkStateTracker());
        // connected, validated, metered, not roaming
        assertFalse(connected.isConstrained(new NetworkState(true, true, true, true)));
        // Connected but not validated counts as constrained for the connected controller.
        assertTrue(connected.isConstrained(new NetworkState(true, false, false, true)));
        // The unmetered controller rejects a metered network and accepts the same network once
        // metered is false.
        assertTrue(unmetered.isConstrained(new NetworkState(true, true, true, true)));
        assertFalse(unmetered.isConstrained(new NetworkState(true, true, false, true)));

        Constraints temporarily = new Constraints.Builder().setRequiredNetworkType(NetworkType.TEMPORARILY_UNMETERED).build();
        // A TEMPORARILY_UNMETERED requirement is claimed by the unmetered controller but not by
        // the connected one.
        assertTrue(unmetered.hasConstraint(spec("t", temporarily)));
        assertFalse(connected.hasConstraint(spec("t", temporarily)));
        assertEquals("WM-WorkConstraintsTrack", WorkConstraintsTrackerTag.getTag());
    }
}
