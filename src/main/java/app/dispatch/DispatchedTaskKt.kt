@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlin.Result
import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // mode 4 resumes without dispatching
    val undispatched = mode == 4
    // Only a DispatchedContinuation whose requested mode matches resumeMode in cancellability is
    // handed to its dispatcher. Everything else, including mode 4, resumes right here.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When no dispatch is needed, the task goes through the thread's unconfined event loop
        // instead of going to the dispatcher.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            dispatchUnconfined()
        }
    } else {
        resumeWithContext(delegate, undispatched)
    }
}

// Modes 1 and 2 are cancellable; mode 2 is also reusable
internal inline val Int.isCancellableMode get() = this == 1 || this == 2

internal inline val Int.isReusableMode get() = this == 2

internal fun <T> DispatchedTask<T>.resumeWithContext(continuation: Continuation<T>, undispatched: Boolean) {
    // This resume is never cancellable. The result is always delivered to delegate continuation.
    val state = takeState()
    val exception = getExceptionalResult(state)
    // We are going to resume immediately (maybe even in the same thread)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
    withCoroutineContext(continuation, undispatched) {
        it.resumeWith(result)
    }
}

// Runs block with the continuation to resume; when undispatched, that is the wrapped continuation
// running inside its own thread context.
private inline fun <T> DispatchedTask<*>.withCoroutineContext(
    continuation: Continuation<T>,
    isUndispatched: Boolean,
    block: (Continuation<T>) -> Unit
) {
    if (!isUndispatched) {
        block(continuation)
        return
    }
    val dc = continuation as DispatchedContinuation<T>
    val realContinuation = dc.continuation
    val callerContext = dc.countOrElement
    val realContext = realContinuation.context
    val oldValue = updateThreadContext(realContext, callerContext)
    // Undispatched-completion state is tracked only when the thread context actually changed.
    val undispatchedCompletedState = if (oldValue !== NO_THREAD_ELEMENTS) {
        realContinuation.updateUndispatchedCompletion(realContext, oldValue)
    } else null
    try {
        block(realContinuation)
    } finally {
        // The old context is restored unless the undispatched-completion state says not to clear
        // it.
        if (undispatchedCompletedState === null || undispatchedCompletedState.clearThreadContext()) {
            restoreThreadContext(realContext, oldValue)
        }
    }
}

private fun DispatchedTask<*>.dispatchUnconfined() {
    val event = ThreadLocalEventLoop.eventLoop
    // If the loop is already running on this thread, the task is queued on it rather than run
    // nested.
    if (event.isUnconfinedLoopActive) {
        // When unconfined loop is active -- dispatch continuation for execution
        event.dispatchUnconfined(this)
    } else {
        // Was not active -- run event loop until all unconfined tasks are executed
        runUnconfinedEventLoop(event) {
            resumeWithContext(delegate, undispatched = true)
        }
    }
}

internal inline fun DispatchedTask<*>.runUnconfinedEventLoop(
    eventLoop: EventLoop,
    block: () -> Unit
) {
    // The use count is raised before block runs and always lowered in finally, so it stays
    // balanced on any exit.
    eventLoop.incrementUseCount(unconfined = true)
    try {
        block()
        // This drains every unconfined task queued by block, or by the tasks it runs, before
        // returning.
        while (eventLoop.processUnconfinedEvent()) { /* just loop */
        }
    } catch (e: Throwable) {
        // A throwable from block or from a queued task is passed to handleFatalException and not
        // rethrown to the caller.
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(unconfined = true)
    }
}
