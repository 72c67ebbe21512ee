/*
 * Runs suspending blocks straight on the calling thread without dispatching, and turns their
 * immediate outcome into the coroutine protocol's result. The file-level suppression lets it use
 * internal kotlinx.coroutines declarations. startUndispatched drives a plain continuation and
 * restores thread-context elements around the first run. The two undispatchedResult variants
 * complete a scope coroutine and turn its final state into a return value or a thrown exception.
 * The checked variant lets the block's own outcome win over a timeout raised for that same
 * coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object UndispatchedRunner {

    @JvmStatic
    fun <R, T> startUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {

        // The continuation returned for debug probes is the one the block resumes, and every
        // outcome below is delivered through it.
        val probe = probeCoroutineCreated(completion)
        val result = try {

            val context = completion.context
            // Installs the completion context's thread-context elements for the synchronous first
            // run. The finally block restores the previous state even when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, probe)
            } finally {
                restoreThreadContext(context, oldValue)
            }

        } catch (e: Throwable) {
            // A synchronous throw becomes a failed resumption. The return prevents a second resume
            // with a value.
            probe.resumeWithException(e)
            return
        }

        // A suspended block resumes the probe itself later, so resuming it here would complete it
        // twice.
        if (result == COROUTINE_SUSPENDED) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        probe.resume(result as T)
    }

    @JvmStatic
    fun <T, R> undispatchedResult(
        dispatched: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // A synchronous exception is wrapped as CompletedExceptionally, so it takes the same
        // completion path as a failure returned by the block.
        var result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, dispatched)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // Moves the scope's job toward completion with the block's result and yields its resulting
        // state.
        result = dispatched.makeCompletingOnce(result)
        // Children are still running, so the final outcome arrives later and the caller must see a
        // suspension.
        if (result === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED

        if (result is CompletedExceptionally) throw result.cause
        // Strips any internal state wrapper so the caller receives the plain value.
        return result.unboxState()
    }

    @JvmStatic
    fun <T, R> undispatchedResultChecked(
        dispatched: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, dispatched)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // The state can differ from the result, for example when the coroutine was already
        // cancelled by its own timeout.
        val state = dispatched.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        // a timeout of this same coroutine does not replace the block's own outcome
        when {
            state is CompletedExceptionally -> {
                val exception = state.cause
                // Any failure other than a timeout of this very coroutine wins. A timeout raised
                // for an outer coroutine has a different coroutine field and is rethrown.
                if (exception !is TimeoutCancellationException || exception.coroutine !== dispatched)
                    throw exception
                // The timeout is ignored and the block's own outcome is reported: its exception is
                // rethrown, or its raw result is returned.
                if (result is CompletedExceptionally) throw result.cause
                return result
            }

            else -> return state.unboxState()
        }
    }
}
