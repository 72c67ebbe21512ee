package billing;

import android.util.Log;

import java.util.concurrent.Future;

/**
 * Cancels a future that has not finished yet and then runs the optional timeout action.
 */
public final class TimeoutTask implements Runnable {
  public final Future future;
  public final Runnable onTimeout;

  public TimeoutTask(Future future, Runnable runnable) {
    this.future = future;
    this.onTimeout = runnable;
  }

  /**
   * Meant to run after a delay; a task already done or cancelled is left alone and the timeout
   * action is not run.
   */
  @Override
  public final void run() {
    Future future = this.future;
    Runnable runnable = this.onTimeout;
    if (!future.isDone() && !future.isCancelled()) {
      // Passing true interrupts the running thread.
      future.cancel(true);
      Log.w("BillingClient", "Async task is taking too long, cancel it!");
      if (runnable != null) {
        runnable.run();
      }
    }
  }
}
