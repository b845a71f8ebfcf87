/*
 * Runs as a blocking coroutine body: every wait is Thread.sleep, so it holds its thread for up to
 * about 1.5 seconds. It returns Unit whether or not the descriptor got through.
 */
package vpn.service

import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.util.Log
import dev.pribevia.NetCombiner.services.V2RayVpnService
import java.io.FileDescriptor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the TUN descriptor to tun2socks: connects to its local socket at sockPath and sends the
 * descriptor with one byte. tun2socks needs a moment to create the socket, so a failed try is
 * repeated after a growing pause, a few times at most.
 */
class TunnelRunner(
    private val service: V2RayVpnService,
    private val sockPath: String,
    private val fd: FileDescriptor,
    private val completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        var tries = 0
        while (true) {
            try {
                // Waits 50 ms before the first try and doubles each time: 50, 100, 200, 400 and
                // 800 ms over five tries. The sleep is inside the try, so an interrupt counts as a
                // failed try.
                Thread.sleep(50L shl tries)
                // use closes the local socket after the write; fd itself is never closed here.
                LocalSocket().use { localSocket ->
                    localSocket.connect(LocalSocketAddress(sockPath, LocalSocketAddress.Namespace.FILESYSTEM))
                    localSocket.setFileDescriptorsForSend(arrayOf(fd))
                    // The queued descriptor goes out with this write; without a data byte, nothing
                    // would be sent.
                    localSocket.outputStream.write(42)
                }
                Log.d(service.packageName, "tun fd sent to $sockPath")
                break
            } catch (e: Exception) {
                Log.d(service.packageName, e.toString())
                // After the fifth failure it gives up quietly, and the caller gets no error.
                if (tries >= 4) break
                tries += 1
            }
        }
        return Unit
    }
}
