/*
 * Wraps the CoroutineScope factory, which adds a Job when the given context has none.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object CoroutineScopes {
    /** A new scope running on the given dispatcher (or other context). */
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
