package vpn.service

import dev.pribevia.NetCombiner.util.AppConfig
import dev.pribevia.NetCombiner.util.MessageUtil
import java.util.TimerTask

/**
 * The free session: counts down from 10:00 starting at the first run (statsStartTime), tells the
 * screen the seconds left (MSG_CONNECTION_DURATION) on every run, and at 0 asks the service to
 * stop, as the notification's STOP does.
 */
class StatusPollTask : TimerTask() {

    override fun run() {
        // Without a running service the run does nothing, and the clock does not start.
        val service = VpnController.serviceRef?.get()?.getService() ?: return
        // 0 marks a session not yet started. The first run stamps the time, so resetting it to 0
        // starts a fresh 10 minutes.
        if (VpnController.statsStartTime == 0L) {
            VpnController.statsStartTime = System.currentTimeMillis()
        }
        val elapsed = (System.currentTimeMillis() - VpnController.statsStartTime) / 1000
        // Example: 125 seconds in gives 600 - 125 = 475. Past 600 it stays at 0 instead of going
        // negative.
        val remaining = (FREE_SESSION_SECONDS - elapsed).coerceAtLeast(0L)
        MessageUtil.sendMsg2UI(service, AppConfig.MSG_CONNECTION_DURATION, remaining)
        if (remaining == 0L) {
            // Each run that finds 0 left sends the stop again.
            MessageUtil.sendMsg2Service(service, AppConfig.MSG_STATE_STOP, "")
        }
    }

    companion object {
        const val FREE_SESSION_SECONDS = 10 * 60L
    }
}
