package support;

/**
 * Counts pending asynchronous tasks: each add() is matched by one done(); the action given to
 * onAllDone runs once, as soon as no task is pending (at once if none is).
 */
public final class DispatchGroup {
    private int pending;
    private Runnable onAllDone;

    public synchronized void add() {
        pending++;
    }

    public void done() {
        Runnable action;
        synchronized (this) {
            // Extra done() calls never take the count below zero.
            if (pending > 0) pending--;
            if (pending > 0 || onAllDone == null) return;
            action = onAllDone;
            // Cleared under the lock so the action runs once even if several done() calls race.
            onAllDone = null;
        }
        // Run outside the lock, so other threads calling add or done are not blocked while it
        // runs.
        action.run();
    }

    public void onAllDone(Runnable action) {
        synchronized (this) {
            if (pending > 0) {
                // A second call while tasks are pending replaces the first action, which then
                // never runs.
                onAllDone = action;
                return;
            }
        }
        action.run();
    }
}
