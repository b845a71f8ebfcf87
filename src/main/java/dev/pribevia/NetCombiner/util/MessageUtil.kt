/*
 * Both senders share one builder and differ only in the action. The service's receiver and the
 * screen's receiver therefore each hear only their own direction.
 */
package dev.pribevia.NetCombiner.util

import android.content.Context
import android.content.Intent
import android.util.Log
import java.io.Serializable

/**
 * Messages between the screen and the service go as broadcasts inside this app: "key" holds the
 * AppConfig code and "content" its value.
 */
object MessageUtil {

    fun sendMsg2Service(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, AppConfig.BROADCAST_ACTION_SERVICE, what, content)
    }

    fun sendMsg2UI(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, AppConfig.BROADCAST_ACTION_ACTIVITY, what, content)
    }

    private fun sendMsg(ctx: Context, action: String, what: Int, content: Serializable) {
        try {
            val intent = Intent()
            intent.action = action
            // Setting the package keeps the broadcast inside this app, so receivers in other apps
            // never get it.
            intent.`package` = ctx.packageName
            intent.putExtra("key", what)
            intent.putExtra("content", content)
            ctx.sendBroadcast(intent)
        } catch (e: Exception) {
            Log.d(AppConfig.APP_PACKAGE, e.toString())
        }
    }
}
