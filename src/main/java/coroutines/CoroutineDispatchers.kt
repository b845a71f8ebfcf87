/*
 * Exposes Dispatchers.Default as background, read again on each access.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    /** For work off the main thread. */
    val background: CoroutineDispatcher
        get() = Dispatchers.Default
}
