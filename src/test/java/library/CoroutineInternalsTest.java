/*
 * Drives continuation resumption through kotlinx.coroutines internals. DispatchedTaskKtKt.dispatch
 * resumes a DispatchedContinuation in place, hands it to its dispatcher, or, for Unconfined, runs
 * it at once. UndispatchedRunner starts a block on the current thread and returns or delivers its
 * outcome. Every resumption ends in the shared completion, which records the result, so the order
 * of the resumed list shows which path ran and when.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.coroutines.UndispatchedRunner;
import app.dispatch.DispatchedTaskKtKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ScopeCoroutine;

/** app.dispatch and app.coroutines: resuming continuations through kotlinx internals. */
public class CoroutineInternalsTest {
    private final List<Object> resumed = new ArrayList<>();
    /**
     * Completion shared by every task and runner call; resumeWith receives either the value preset
     * as _state or the block's return value, and records them in order.
     */
    private final Continuation<Object> completion = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            resumed.add(result);
        }
    };

    /**
     * Builds a task around the shared completion with a preset state and resumeMode 0, so dispatch
     * has a value to deliver without anything suspending first.
     */
    private DispatchedContinuation<Object> task(CoroutineDispatcher dispatcher, Object state) {
        DispatchedContinuation<Object> task = new DispatchedContinuation<>(dispatcher, completion);
        task._state = state;
        task.resumeMode = 0;
        return task;
    }

    @Test
    public void taskIsResumedHereThroughItsDispatcherOrUnconfined() {
        List<Runnable> queued = new ArrayList<>();
        CoroutineDispatcher queue = new CoroutineDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                queued.add(block);
            }
        };
        // With mode 4 the task resumes at once on this thread. With mode 0 it goes to the
        // recording dispatcher, so only "undispatched" is seen until the queued block runs.
        DispatchedTaskKtKt.dispatch(task(queue, "undispatched"), 4);
        DispatchedTaskKtKt.dispatch(task(queue, "queued"), 0);
        assertEquals(List.of("undispatched"), resumed);
        // Running the captured block delivers the queued task's state, "queued".
        queued.get(0).run();
        // The Unconfined dispatcher resumes without queueing, so "unconfined" appears right after
        // the other two.
        DispatchedTaskKtKt.dispatch(task(Dispatchers.getUnconfined(), "unconfined"), 0);
        assertEquals(List.of("undispatched", "queued", "unconfined"), resumed);
    }

    @Test
    public void blockRunsUndispatchedAndItsOutcomeIsReturned() {
        // The block returns a plain value instead of suspending, so startUndispatched passes
        // "started!" to the completion before it returns.
        UndispatchedRunner.startUndispatched((String r, Continuation<? super Object> c) -> r + "!", "started", completion);
        assertEquals(List.of("started!"), resumed);
        // When the block completes without suspending, undispatchedResult hands the block's value
        // straight back to the caller; the checked variant does the same in the next line.
        assertEquals("done!", UndispatchedRunner.undispatchedResult(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, completion), "done", (String r, Continuation<? super Object> c) -> r + "!"));
        assertEquals("checked", UndispatchedRunner.undispatchedResultChecked(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, completion), "checked", (String r, Continuation<? super Object> c) -> r));
        // An exception thrown by the block comes out of undispatchedResult to the caller.
        assertThrows(IllegalStateException.class, () -> UndispatchedRunner.undispatchedResult(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, completion), "x", (String r, Continuation<? super Object> c) -> {
            throw new IllegalStateException(r);
        }));
    }
}
