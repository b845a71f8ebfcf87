/*
 * Nothing is stored here: each read returns VpnController's current reference, whose get() is null
 * once the reference is cleared.
 */
package registry

import dev.pribevia.NetCombiner.services.ServiceControl
import java.lang.ref.SoftReference
import vpn.service.VpnController

/**
 * The running service as the core's callbacks reach it; the same reference VpnController holds.
 */
object ServiceRegistry {
    val serviceRef: SoftReference<ServiceControl>?
        get() = VpnController.serviceRef
}
