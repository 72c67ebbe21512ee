/*
 * Executor that also reports, through isRunning, whether it is currently running.
 */
package app.executor;

import java.util.concurrent.Executor;

public interface AsyncExecutor extends Executor {

    boolean isRunning();
}
