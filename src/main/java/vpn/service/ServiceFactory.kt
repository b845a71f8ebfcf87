/*
 * Produces on demand, chosen by kind, the VPN service's connectivity manager or a network callback
 * adapter for it; any other kind shows a DevModeFragment on the activity and yields Unit.
 */
package vpn.service

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import app.ui.DevModeFragment
import dev.pribevia.NetCombiner.MainActivity
import dev.pribevia.NetCombiner.services.V2RayVpnService

class ServiceFactory<out S>(
    private val target: ContextWrapper,
    private val kind: Int
) : () -> S {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): S {
        // Each branch casts target itself, so a kind that does not match the context throws
        // ClassCastException.
        val made: Any = when (kind) {
            0 -> {
                val service = target as V2RayVpnService
                service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            1 -> {
                val service = target as V2RayVpnService
                NetworkCallbackAdapter(service)
            }
            else -> {
                val activity = target as MainActivity
                DevModeFragment().show(activity.supportFragmentManager, null)
                Unit
            }
        }
        return made as S
    }
}
