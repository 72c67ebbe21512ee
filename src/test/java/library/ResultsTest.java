/*
 * Covers result-delivery helpers and transport events. A completed pending result hands its value
 * to a callback as soon as one is set. ReleasingResultCallback routes each result by its status to
 * onFailure or onSuccess and releases the failed one. The exceptions build their messages from a
 * status or a feature, and events are compared field by field.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.Status;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiException;
import app.api.MissingFeatureException;
import app.api.PendingResults;
import app.api.ReleasableResult;
import app.api.ReleasingResultCallback;
import app.api.Result;
import app.api.StatusException;
import app.feature.ApiFeature;
import app.transport.Event;
import app.transport.EventExtras;
import app.transport.Priority;

/** app.api pending results and callbacks, app.transport events. */
public class ResultsTest {
    /**
     * Test result that is both a Result and releasable, and records whether release was called so
     * the test can see which replies were freed.
     */
    static final class Reply implements Result, ReleasableResult {
        final Status status;
        boolean released;

        Reply(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public void release() {
            released = true;
        }
    }

    @Test
    public void completedResultIsDeliveredAndOnlyFailuresAreReleased() {
        Status ok = new Status(0, null);
        List<Status> delivered = new ArrayList<>();
        // The callback fires during setResultCallback, because the result is already complete.
        PendingResults.createCompletedResult(ok, null).setResultCallback(delivered::add);
        assertEquals(List.of(ok), delivered);

        List<String> calls = new ArrayList<>();
        ReleasingResultCallback<Reply> callback = new ReleasingResultCallback<Reply>() {
            @Override
            public void onFailure(Status status) {
                calls.add("failure " + status.getStatusCode());
            }

            @Override
            public void onSuccess(Reply result) {
                calls.add("success");
            }
        };
        Reply failed = new Reply(new Status(8, "Internal error"));
        Reply fine = new Reply(ok);
        // Status 8 routes to onFailure and the reply is released; status 0 routes to onSuccess and
        // the reply is left unreleased.
        callback.onResult(failed);
        callback.onResult(fine);
        assertEquals(List.of("failure 8", "success"), calls);
        assertTrue(failed.released);
        assertFalse(fine.released);

        // The message joins the code and the status message with ": "; a null message leaves an
        // empty tail, giving "8: ".
        assertEquals("8: Internal error", new StatusException(failed.status).getMessage());
        assertEquals("8: ", new ApiException(new Status(8, null)).getMessage());
        assertEquals("Missing Feature{name=auth, version=2}", new MissingFeatureException(new ApiFeature("auth", 2)).getMessage());
    }

    @Test
    public void eventsCompareByTheirFields() {
        Event<String> event = Event.create("payload", new EventExtras(5));
        // Event.create without a priority uses DEFAULT; equal payload and extras give equal events
        // and equal hash codes.
        assertEquals(Priority.DEFAULT, event.priority());
        assertEquals(Event.create("payload", new EventExtras(5)), event);
        assertEquals(Event.create("payload", new EventExtras(5)).hashCode(), event.hashCode());
        // Changing only the extras code from 5 to 6 makes the events unequal.
        assertNotEquals(Event.create("payload", new EventExtras(6)), event);

        // createHighPriority takes only a payload, so code and product data are null and the
        // priority is HIGHEST.
        Event<String> urgent = Event.createHighPriority("payload");
        assertEquals(Priority.HIGHEST, urgent.priority());
        assertNull(urgent.code());
        assertNull(urgent.productData());
        assertNotEquals(urgent, event);
    }
}
