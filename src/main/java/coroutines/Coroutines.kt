/*
 * Starts block as a new coroutine in scope and returns its Job. The lambda's second argument is
 * the launched coroutine's own continuation, so a block that suspends later resumes that
 * coroutine.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app's launch helper. block is a suspend lambda in its compiled form: invoke(scope,
 * continuation) returns the result, or COROUTINE_SUSPENDED and later resumes the continuation.
 * Bit 1 of flags means "no context given" (the default, an empty context).
 */
object Coroutines {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        flags: Int
    ): Job {
        // For example, flags 1 with a dispatcher still launches with an empty context, so the
        // scope's own dispatcher applies. Flags 0 with a null context does the same.
        val ctx = if (flags and 1 != 0 || context == null) EmptyCoroutineContext else context
        return scope.launch(ctx) {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                @Suppress("UNCHECKED_CAST")
                block.invoke(this, cont as Continuation<Unit>)
            }
        }
    }
}
