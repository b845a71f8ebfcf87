/*
 * Shaped as a suspend lambda, but invoke runs stopLoop to its end and returns Unit, so the
 * coroutine finishes without suspending. A failing stop is only logged.
 */
package vpn.service

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by the service's teardown: stops the core, which calls its support set's shutdown.
 */
class ShutdownCoroutine(
    private val completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        try {
            VpnController.vpnPoint.stopLoop()
        } catch (e: Exception) {
            Log.d("dev.pribevia.NetCombiner", e.toString())
        }
        return Unit
    }
}
