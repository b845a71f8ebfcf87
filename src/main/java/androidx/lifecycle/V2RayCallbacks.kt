/*
 * One class answers several callback interfaces, and kind picks the behaviour of methods that
 * serve more than one role. It provides a millisecond clock, a factory that yields either an
 * executor wrapper or a scheduling config, a rewrap of Firebase components, libv2ray's socket,
 * protect, setup and shutdown hooks, and a binder call to the app-set service. The VPN hooks look
 * up the running service through ServiceRegistry.serviceRef on every call and fall back to a fixed
 * result when it is null. assignFd keeps its rotation position in RoundRobinState and each
 * NetInterface's weight counter between calls.
 */
package androidx.lifecycle

import android.graphics.Path
import android.os.Parcel
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import android.util.Log

import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.p_2
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.ads.internal.util.client.m_2
import com.google.android.gms.ads.internal.util.client.zze
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor

import appset.AppSetCallback
import appset.AppSetClient
import appset.AppSetServiceProxy
import background.WorkerThread
import dev.pribevia.NetCombiner.services.ServiceControl
import dev.pribevia.NetCombiner.util.NetInterface
import dev.pribevia.NetCombiner.util.NetworkListener
import gmsbase.BaseClient
import parcelio.ParcelWriter
import priority.EventPriority
import registry.ServiceRegistry
import routing.RoundRobinState
import scheduling.ConfigEntry
import scheduling.ConfigFlag
import scheduling.SchedulingConfig
import wrappers.ComponentFactory

import java.io.FileDescriptor
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors

import libv2ray.V2RayVPNServiceSupportsSet

class V2RayCallbacks(val kind: Int) : CreationExtras.Key<Any?>, Factory<Any?>, zze, ComponentRegistrarProcessor, V2RayVPNServiceSupportsSet, RemoteCall<Any?, Any?>, Clock {

    constructor(kind: Int, extra: Any?) : this(kind)

    override fun a(): Long {
        return when (this.kind) {
            // Kind 19 uses time since boot, which wall-clock changes do not affect. Every other
            // kind, including the 20 used in get(), reads wall-clock time.
            19 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    /**
     * Builds a new list of the same length as the registrar's components. Each named component is
     * replaced by a copy whose factory is a ComponentFactory of kind 5 holding the name and the
     * original.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<com.google.firebase.components.b> {
        val componentList: MutableList<com.google.firebase.components.b> = ArrayList()
        // Only named components are rewrapped with a factory keyed by that name. Unnamed ones pass
        // through unchanged, and the original order is kept.
        for (original in registrar.components as Iterable<com.google.firebase.components.b>) {
            val name = original.a
            // Every other constructor argument comes straight from original, so the copy differs
            // from it only in the factory slot.
            val component = if (name != null) com.google.firebase.components.b(
                name,
                original.b_2,
                original.c,
                original.d,
                original.e,
                ComponentFactory(
                    5,
                    name,
                    original
                ),
                original.g
            ) else original
            componentList.add(component)
        }
        return componentList
    }

    /**
     * Returns a raw socket descriptor bound to the network chosen by weighted round-robin, or -1.
     * For example, with two enabled networks of ratio 2 and 1, successive calls bind to networks
     * 0, 0, 1, 0, 0, 1. Network 0's counter must reach 2 before the index moves on, while network
     * 1's counter reaches 1 at once.
     */
    override fun assignFd(protocol: String): Long {
        ServiceRegistry.serviceRef?.get()?.let { service: ServiceControl ->
            // Only switched-on networks take sockets, and the index wraps when networks were lost.
            val enabled = NetworkListener.networks.filter { it.toggle }
            // With no enabled network the shared index is left untouched. This check also keeps
            // the modulo below from dividing by zero.
            if (enabled.isNotEmpty()) {
                // The shared index chooses the network for this socket, and every call moves the
                // weighted rotation forward whether or not a socket is created.
                RoundRobinState.roundRobinIndex %= enabled.size
                val netInterface: NetInterface = enabled[RoundRobinState.roundRobinIndex]
                // The service is told the chosen network before any socket exists, so this happens
                // even when socket creation later fails or the protocol is unknown.
                service.setNetwork(netInterface.network)

                // Weighted round-robin: move on once this network has served its share
                netInterface.currentWeightCounter += 1
                // Weighted round-robin example: with ratio 3, three sockets bind to this network
                // before the index moves on, and with two networks the index cycles 0, 1, 0.
                if (netInterface.currentWeightCounter >= netInterface.ratio) {
                    netInterface.currentWeightCounter = 0
                    RoundRobinState.roundRobinIndex = (RoundRobinState.roundRobinIndex + 1) % enabled.size
                }

                val net = netInterface.network
                var fd = -1
                try {
                    // lowercase makes the match case-insensitive, so "TCP" and "tcp" both take the
                    // TCP branch.
                    when (protocol.lowercase()) {
                        "tcp" -> {
                            // Created as an IPv6 stream socket. Network.bindSocket then ties its
                            // traffic to the chosen network instead of the default one.
                            val socketFd =
                                Os.socket(OsConstants.AF_INET6, OsConstants.SOCK_STREAM, OsConstants.IPPROTO_TCP)
                            try {
                                net.bindSocket(socketFd)
                                // The native side needs the raw integer descriptor, not a
                                // FileDescriptor, so it is read through the hidden getInt$
                                // accessor. If reflection fails, fd stays -1.
                                val socketGetIntMethod = FileDescriptor::class.java.getDeclaredMethod("getInt\$")
                                socketGetIntMethod.isAccessible = true
                                fd = socketGetIntMethod.invoke(socketFd) as Int
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // The socket is closed only on failure. On success it stays open
                                // and its integer is returned, so the caller then owns it.
                                Os.close(socketFd)
                            }
                        }

                        "udp" -> {
                            // UDP takes the same steps as TCP with a datagram socket, including
                            // closing it only on failure.
                            val socketFd =
                                Os.socket(OsConstants.AF_INET6, OsConstants.SOCK_DGRAM, OsConstants.IPPROTO_UDP)
                            try {
                                net.bindSocket(socketFd)
                                val socketGetIntMethod = FileDescriptor::class.java.getDeclaredMethod("getInt\$")
                                socketGetIntMethod.isAccessible = true
                                fd = socketGetIntMethod.invoke(socketFd) as Int
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Os.close(socketFd)
                            }
                        }

                        else -> {
                            // This is caught below, so an unknown protocol returns -1 rather than
                            // propagating.
                            throw IllegalArgumentException("Unknown protocol: $protocol")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // -1 means no descriptor: unknown protocol, a socket or bind failure, or an
                // unreadable descriptor.
                return fd.toLong()
            }
        }
        // Also -1 when there is no live service or no network is switched on.
        return -1L
    }

    /**
     * Kind 7 returns a new object built from a fresh single-thread executor on each call. Every
     * other kind builds a new scheduling config whose clock is V2RayCallbacks(20), which a() reads
     * as wall-clock time.
     */
    override fun get(): Any {
        when (this.kind) {
            7 -> return p_2(Executors.newSingleThreadExecutor())
            else -> {
                val clock = V2RayCallbacks(20)
                val configs = HashMap<EventPriority, ConfigEntry>()
                val emptyFlags: Set<ConfigFlag>? = Collections.emptySet()
                if (emptyFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // 30000 is 30 s, 86400000 is one day, and 1000 below is 1 s, all in milliseconds.
                configs[EventPriority.DEFAULT] = ConfigEntry(30000L, 86400000L, emptyFlags)
                if (emptyFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configs[EventPriority.HIGHEST] = ConfigEntry(1000L, 86400000L, emptyFlags)
                if (emptyFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // VERY_LOW is the only priority given a flag, DEVICE_IDLE. The other two share the
                // empty set.
                val idleFlags: Set<ConfigFlag>? = Collections.unmodifiableSet(HashSet(
                    listOf(ConfigFlag.DEVICE_IDLE)
                ))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configs[EventPriority.VERY_LOW] = ConfigEntry(86400000L, 86400000L, idleFlags)
                // Every EventPriority needs an entry, so a new enum value without a config here
                // makes this throw.
                if (configs.keys.size < EventPriority.values().size) {
                    // Three keys are put above, so this throws only when EventPriority has more
                    // than three values. It compares counts, not which values are present.
                    throw IllegalStateException("Not all priorities have been configured")
                }
                return SchedulingConfig(clock, configs)
            }
        }
    }

    override fun onEmitStatus(status: Long, message: String?): Long {
        return 0L
    }

    override fun prepare(): Long {
        return 0L
    }

    override fun protect(fd: Long): Boolean {
        // With no live service, this reports true without protecting anything.
        return ServiceRegistry.serviceRef?.get()?.protectSocket(fd.toInt()) ?: true
    }

    /**
     * Returns 0 once startTunnel() succeeds. Returns -1 if there is no live service or startTunnel() throws.
     */
    override fun setup(parameters: String): Long {
        // The let block returns on both of its paths, so the elvis branch runs only when there is
        // no service.
        ServiceRegistry.serviceRef?.get()?.let {
            try {
                it.startTunnel()
                return 0L
            } catch (e: Exception) {
                Log.d("dev.pribevia.NetCombiner", e.toString())
                return -1L
            }
        } ?: return -1L
    }

    /**
     * Same contract as setup: 0 after stop() succeeds, otherwise -1.
     */
    override fun shutdown(): Long {
        ServiceRegistry.serviceRef?.get()?.let {
            try {
                it.stop()
                return 0L
            } catch (e: Exception) {
                Log.d("dev.pribevia.NetCombiner", e.toString())
                return -1L
            }
        } ?: return -1L
    }

    /**
     * A new WorkerThread of kind 1 is started on every call, even for a null input.
     */
    override fun t(input: String?): m_2 {
        // Always reports SUCCESS immediately. The work runs on its own thread, so its failures
        // never reach the caller.
        WorkerThread(1, input).start()
        return m_2.SUCCESS
    }

    /**
     * Sends the app-set service a request that carries a callback built around the given
     * TaskCompletionSource. client must be an AppSetClient and source a TaskCompletionSource, or
     * the casts throw ClassCastException.
     */
    override fun accept(client: Any, source: Any) {
        try {
            val appSetClient: BaseClient = client as AppSetClient
            val completionSource = source as com.google.android.gms.tasks.TaskCompletionSource<*>
            val service: AppSetServiceProxy = appSetClient.getService() as AppSetServiceProxy
            val callback = AppSetCallback(completionSource)

            val parcel = Parcel.obtain()
            // The interface token lets the remote Binder check the descriptor before it reads
            // anything else.
            parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")

            // The write order (token, 1, header, binder) must match what the remote side reads.
            parcel.writeInt(1)
            ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293))
            parcel.writeStrongBinder(callback)

            val reply = Parcel.obtain()
            try {
                // Flag 0 makes a blocking two-way call, and readException rethrows any failure
                // reported by the remote side. The finally block recycles both parcels on every
                // path.
                service.remote.transact(1, parcel, reply, 0)
                reply.readException()
            } finally {
                parcel.recycle()
                reply.recycle()
            }
        } catch (th: Throwable) {
            throw th
        }
    }

    companion object {
        @JvmStatic
        fun createLinePath(fromX: Float, fromY: Float, toX: Float, toY: Float): Path {
            val path = Path()
            path.moveTo(fromX, fromY)
            path.lineTo(toX, toY)
            return path
        }
    }
}
