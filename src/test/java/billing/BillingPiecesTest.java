/*
 * Checks two billing helpers: TimeoutTask, which when run cancels a future that is still pending
 * and invokes its timeout action, and BillingEvents, which pack a result and codes into event
 * records. The timeout test shares one result list across all three runs, so the size check after
 * the finished-task run proves that no second report was added.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.EventDetails;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play Billing's internal pieces: the timeout of an async call, its callback and the event records. */
@RunWith(RobolectricTestRunner.class)
public class BillingPiecesTest {
    /**
     * Built once and used twice: as the value the timeout action reports, and as input to the
     * event record, so its code and message show up again in the event assertions.
     */
    private static final BillingResult TIMEOUT = BillingResult.newBuilder().setResponseCode(-3).setDebugMessage("Timeout").build();

    @Test
    public void timeoutCancelsOnlyAPendingTaskAndReportsIt() {
        List<BillingResult> results = new ArrayList<>();
        BillingCallback callback = results::add;
        FutureTask<Void> pending = new FutureTask<>(() -> null);
        // The future has not run yet, so the timeout must cancel it and pass TIMEOUT through the
        // callback into results.
        new TimeoutTask(pending, () -> callback.onResult(TIMEOUT)).run();
        assertTrue(pending.isCancelled());
        assertEquals(List.of(TIMEOUT), results);

        FutureTask<Void> finished = new FutureTask<>(() -> null);
        finished.run();
        // This future has already run to completion, so it must stay uncancelled and the action
        // must not fire, which is why results still holds one entry.
        new TimeoutTask(finished, () -> callback.onResult(TIMEOUT)).run();
        assertFalse(finished.isCancelled());
        assertEquals(1, results.size());
        // A null action with a pending future must not throw; there is no assertion, so finishing
        // without an exception is the check.
        new TimeoutTask(new FutureTask<Void>(() -> null), null).run();
    }

    @Test
    public void eventRecordsHoldTheResultAndCodes() {
        // Argument order matters: the first int becomes the result subtype (4) and the second
        // becomes the event type (2).
        EventDetails event = BillingEvents.buildEventDetails(4, 2, TIMEOUT);
        assertEquals(2, event.getEventType());
        assertEquals(-3, event.getResultDetails().getResponseCode());
        assertEquals("Timeout", event.getResultDetails().getDebugMessage());
        assertEquals(4, event.getResultDetails().getSubtype());
        assertEquals(7, BillingEvents.buildCodeDetails(7).getCode());
    }
}
