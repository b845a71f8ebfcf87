/*
 * Holds process-wide VPN state in a singleton and drives the libv2ray point. startVpnService
 * launches the VPN service. startVpn then needs serviceRef to hold that service: it requests
 * networks, registers the status receiver and fills the JSON template with a listen address and
 * one outbound. It runs the point and, on success, starts the poll timer and posts the foreground
 * notification. stopVpn sends zeroed values to the UI and cancels the timer, and the service and
 * the UI share every field here.
 */
package vpn.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.V2RayCallbacks
import dev.pribevia.NetCombiner.MainActivity
import dev.pribevia.NetCombiner.R
import dev.pribevia.NetCombiner.services.ServiceControl
import dev.pribevia.NetCombiner.services.V2RayVpnService
import dev.pribevia.NetCombiner.util.AppConfig
import dev.pribevia.NetCombiner.util.MessageUtil
import dev.pribevia.NetCombiner.util.NetworkListener
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import dev.pribevia.NetCombiner.util.Utils
import java.lang.ref.SoftReference
import java.util.Timer
import libv2ray.Libv2ray
import libv2ray.V2RayPoint
import org.json.JSONObject
import receiver.ServiceEventReceiver

object VpnController {

    /**
     * Held softly, so the service can be collected; every use here goes through get() and does
     * nothing once it has been cleared.
     */
    var serviceRef: SoftReference<ServiceControl>? = null

    /**
     * Created once, when the object is first used; the second argument is true on API 25 and
     * above.
     */
    val vpnPoint: V2RayPoint =
        Libv2ray.newV2RayPoint(
            V2RayCallbacks(13),
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
        )

    var statsStartTime = 0L

    val statusReceiver = ServiceEventReceiver(3)

    /**
     * Non-null only while polling runs: startVpn creates it only when it is null, so repeated
     * starts never stack timers, and stopVpn cancels and clears it.
     */
    var statusTimer: Timer? = null

    /**
     * Fetched from the service the first time a channel is created, then reused.
     */
    var notificationManager: NotificationManager? = null

    /**
     * String.format template whose three %s slots take, in order, the listen address, the port and
     * the outbound JSON object, which comes before the direct and block outbounds. Traffic from
     * the socks inbound goes to a least-ping balancer selecting outbounds tagged with the proxy
     * prefix, such as the custom proxy-1. Any literal percent sign added here must be written as
     * %%.
     */
    const val configTemplate =
        """{
      "inbounds": [
        {
          "listen": "%s",
          "port": %s,
          "protocol": "socks",
          "settings": {
            "auth": "noauth",
            "udp": true,
            "userLevel": 8
          },
          "sniffing": {
            "destOverride": [
              "http",
              "tls"
            ],
            "enabled": true,
            "routeOnly": false
          },
          "tag": "socks"
        }
      ],
      "log": {
        "loglevel": "error"
      },
      "outbounds": [

         %s
        ,
        {
          "protocol": "freedom",
          "settings": {
            "domainStrategy": "UseIP"

          },
          "tag": "direct"
        },
        {
          "protocol": "blackhole",
          "settings": {
            "response": {
              "type": "http"
            }
          },
          "tag": "block"
        }
      ],
      "policy": {
        "levels": {
          "8": {
            "connIdle": 300,
            "downlinkOnly": 1,
            "handshake": 4,
            "uplinkOnly": 1
          }
        },
        "system": {
          "statsOutboundUplink": true,
          "statsOutboundDownlink": true
        }
      },
      "remarks": "combine",
      "routing": {
        "domainStrategy": "IPIfNonMatch",
        "rules": [
            {
              "balancerTag": "balancer",
              "inboundTag": [
                "socks"
              ],
              "type": "field"
            }

        ],
         "balancers": [
            {
              "tag": "balancer",
              "selector": [
                "proxy"
              ],
              "strategy": {
                "type": "leastPing"
              }
            }
        ]
      },
      "stats": {},
        "observatory": {
            "probeInterval": "30s",
            "subjectSelector": [
              "proxy"
            ],
            "enableConcurrency": true

          }

    }
"""

    @JvmStatic
    fun startVpnService(context: ContextWrapper) {
        // Does nothing while the point is already running, so repeated calls do not start the
        // service twice.
        if (vpnPoint.isRunning) {
            return
        }
        // Start the service
        val intent = Intent(
            context.applicationContext,
            V2RayVpnService::class.java
        )
        // startForegroundService is used from API 26, which obliges the service to call
        // startForeground soon after; startVpn does that only once the point is running.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun startVpn() {
        // Returns silently when no service is registered or it has been collected.
        val serviceControl = serviceRef?.get() ?: return
        val ctx = serviceControl.getService()
        if (vpnPoint.isRunning) {
            return
        }

        NetworkListener.requestNetwork(ctx.applicationContext,true);

        // The filter adds screen and unlock events to the service action; a registration failure
        // is only logged, and startup continues without the receiver.
        try {
            val filter = IntentFilter(AppConfig.BROADCAST_ACTION_SERVICE).apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            ContextCompat.registerReceiver(
                ctx,
                statusReceiver,
                filter,
                Utils.receiverFlags()
            )
        } catch (e: Exception) {
            Log.d("dev.pribevia.NetCombiner", e.toString())
        }

        // Listens on the stored interface address only when the socks toggle is on and an address
        // is saved; otherwise it binds to loopback.
        val ipAddress = if (SharedPrefHelper.getSocksToggleStatus(ctx.applicationContext)) {
            SharedPrefHelper.getCurrentIFaceAddress(ctx.applicationContext) ?: "127.0.0.1"
        } else {
            "127.0.0.1"
        }

        val remoteConfig = SharedPrefHelper.getServerFromRemoteConfig(ctx.applicationContext)
        // With no stored remote server, a freedom outbound tagged direct0 fills the slot, so the
        // template always receives an object there.
        var outbound = if (remoteConfig.isNullOrEmpty()) {
            """{
  "protocol": "freedom",
  "settings": {
    "domainStrategy": "UseIP"

  },
  "tag": "direct0"
}"""
        } else remoteConfig

        val customVPN = SharedPrefHelper.loadCustomVPN(ctx.applicationContext)
        var customOutbound = ""


        // An enabled custom proxy replaces whichever outbound was chosen above.
        if (customVPN!=null && customVPN.isEnabled==true){
            var usersBlock=""

            // Credentials are added only when both username and password are non-empty; if either
            // is blank, the server entry has no users list.
            if (customVPN.username.length>0 && customVPN.password.length>0)
            {
                // Credentials are JSON-quoted so quotes or backslashes cannot break the config
                usersBlock = """
                ,"users": [
                    {
                        "user": ${JSONObject.quote(customVPN.username)},
                        "pass": ${JSONObject.quote(customVPN.password)}
                    }
                ]
            """.trimIndent()
            }

            // The port is written without quotes, so it must be numeric for the config to parse.
            customOutbound = """
            {
                    "protocol": "socks",
                    "settings": {
                    "servers": [
                    {
                        "address": "${customVPN.address}",
                        "level": 8,
                        "port": ${customVPN.port}
                        ${usersBlock}
                    }
                    ]
                },
                    "tag": "proxy-1"
            }
            """.trimIndent()
            outbound = customOutbound
        }

        // The socks inbound listens on port 10808 at the chosen address, and domainName carries
        // the same address and port.
        vpnPoint.configureFileContent = String.format(
            configTemplate,
            ipAddress, "10808", outbound
        )
        vpnPoint.domainName = "$ipAddress:10808"
        try {
            // Exceptions from runLoop are only logged; success is judged afterwards by isRunning.
            vpnPoint.runLoop(true,true)
        } catch (e: Exception) {
            Log.d("dev.pribevia.NetCombiner", e.toString())
        }
        if (vpnPoint.isRunning) {

            // The one-second poll starts at once, and only when no purchase is recorded;
            // Timer(false) runs it on a non-daemon thread.
            if (!SharedPrefHelper.getPurchaseStatus(ctx)) {
                if (statusTimer == null) {
                    statusTimer = Timer(false)
                    statusTimer?.schedule(StatusPollTask(), 0, 1000)
                }
            }
            MessageUtil.sendMsg2UI(ctx, AppConfig.MSG_STATE_START_SUCCESS, "")
            serviceRef?.get()?.let {
                val service = it.getService()

                // These flags are used only by the restart PendingIntent.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT

                // Tapping the notification reopens MainActivity with request code 0.
                val mainPendingIntent = PendingIntent.getActivity(
                    service,
                    0,
                    Intent(service, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // Stop and restart use the receiver's action, restricted to this package. Intent
                // matching ignores extras, so distinct request codes 1 and 2 keep them from
                // replacing each other under FLAG_UPDATE_CURRENT.
                val stopIntent = Intent(AppConfig.BROADCAST_ACTION_SERVICE).apply {
                    setPackage(AppConfig.APP_PACKAGE)
                    putExtra("key", AppConfig.MSG_STATE_STOP)
                }
                val stopPendingIntent = PendingIntent.getBroadcast(
                    service,
                    1,
                    stopIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val restartIntent = Intent(AppConfig.BROADCAST_ACTION_SERVICE).apply {
                    setPackage(AppConfig.APP_PACKAGE)
                    putExtra("key", AppConfig.MSG_STATE_RESTART)
                }
                val restartPendingIntent = PendingIntent.getBroadcast(
                    service, 2, restartIntent, flags
                )



                // Before API 26 the builder gets an empty channel id, which those versions ignore.
                var channelId = ""
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channelId = "SSH_VPN"
                    val channelName = "SSH Background Service"
                    val channel = NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    channel.lightColor = Color.DKGRAY
                    channel.importance = NotificationManager.IMPORTANCE_NONE
                    channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

                    if(notificationManager==null){
                        serviceRef?.get()?.let { control ->
                            notificationManager =
                                control.getService().getSystemService(Context.NOTIFICATION_SERVICE)
                                        as NotificationManager
                        }

                    }


                    // Creating a channel whose id already exists is allowed and keeps the existing
                    // channel.
                    notificationManager?.createNotificationChannel(channel)
                }


                val notification: NotificationCompat.Builder =
                    NotificationCompat.Builder(service, channelId).setSmallIcon(
                        R.drawable.quantum_ic_anonymous_googblue_24
                    )
                        .setContentTitle("NetCombiner is Running")
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setOngoing(true)
                        .setShowWhen(false)
                        .setOnlyAlertOnce(true)
                        .setContentIntent(mainPendingIntent)
                        .addAction(
                            NotificationCompat.Action(
                                R.drawable.ic_net_none, "STOP", stopPendingIntent
                            )
                        )

                // Posts notification id 1 as the foreground notification, which answers the
                // foreground start requested in startVpnService.
                service.startForeground(1, notification.build())
            }
        } else {


            // When the point did not start, the timer and stats are reset only if no purchase is
            // recorded; the UI then gets the failure message and the foreground state is dropped.
            if (!SharedPrefHelper.getPurchaseStatus(ctx)) {
                stopVpn()
            }

            MessageUtil.sendMsg2UI(ctx, AppConfig.MSG_STATE_START_FAILURE, "")
            stopForegroundService()
        }
    }


    fun stopForegroundService() {
        // STOP_FOREGROUND_REMOVE also removes the notification, but the service keeps running.
        serviceRef?.get()?.getService()?.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    }


    fun stopVpn() {

        statsStartTime = 0

        // Zeroed values reach the UI only while the service is still reachable; the timer is
        // cancelled either way.
        serviceRef?.get()?.getService()?.let { ctx ->
            MessageUtil.sendMsg2UI(ctx, 114, 0L)
            MessageUtil.sendMsg2UI(ctx, 113, "0-0")
        }

        statusTimer?.cancel()
        statusTimer=null
    }


}
