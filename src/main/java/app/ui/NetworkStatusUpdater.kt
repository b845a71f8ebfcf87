/*
 * Refreshes the main screen's network controls in a suspend routine chosen by an integer case.
 * Case 0 uses the tracked networks and the connectivity checks to decide whether the data-saver
 * overlay and the status banner show. Cases 1 and 2 move onto the main dispatcher and rerun one
 * case lower, so both end in case 0. Case 3 resets the VPN switch after a pause, and any other
 * value warns the user and clicks the toggle.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import dev.pribevia.NetCombiner.MainActivity
import dev.pribevia.NetCombiner.R
import dev.pribevia.NetCombiner.util.NetworkListener
import dev.pribevia.NetCombiner.util.Utils
import dev.pribevia.NetCombiner.util.toast
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import callbacks.ProcessOutputReader

class NetworkStatusUpdater(
    private val caseIndex: Int,
    private val activity: MainActivity
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /** The form the launch helpers are given: a suspend block that runs update(). */
    constructor(activity: MainActivity, completion: Continuation<*>?, caseIndex: Int) : this(caseIndex, activity)

    /**
     * Starts update() without a dispatcher, so it runs on the calling thread until it first
     * suspends, and returns either the suspension marker or its result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::update.startCoroutineUninterceptedOrReturn(completion)

    suspend fun update() {
        when (caseIndex) {
            0 -> {
                // Waits 500 ms until isReady is true; this routine sets it only in the overlay
                // branch below, and after that the checks run at once.
                val delayTime = if (activity.isReady) 0L else 500L
                delay(delayTime)

                // The overlay appears only when exactly one network is tracked and mobile data is
                // on but unused; with two tracked networks it is hidden.
                if (NetworkListener.networks.size == 1 && Utils.isMobileDataOnButNotInUse(activity)) {
                    activity.isReady = true
                    activity.binding.overlay.visibility = View.VISIBLE
                    activity.binding.overlay.alpha = 0.3f
                    activity.binding.overlay.isClickable = false;
                    activity.binding.overlay.setOnClickListener {

                        activity.toast("To enable this interface simply turn-off data-saver from \n Settings -> Network & Internet -> Data saver -> Off")

                    }
                    activity.binding.vpnToggle.isActivated = false
                    activity.binding.vpnToggle.isEnabled = false
                    activity.binding.vpnToggle.labelOn = ""
                    activity.binding.vpnToggle.labelOff = ""

                    activity.binding.vpnToggle.colorBorder = activity.binding.root.context.getColor(R.color.gray)
                    activity.binding.vpnToggle.colorOn = activity.binding.root.context.getColor(R.color.RandomColor5)
                    activity.binding.vpnToggle.colorOff = activity.binding.root.context.getColor(R.color.black_overlay)

                } else {
                    activity.binding.overlay.visibility = View.GONE
                }


                // The banner hides only when Wi-Fi and mobile data, by either check, are both up;
                // comparing with true counts a null result as false, so the banner shows.
                if(Utils.isWifiConnected(activity)==true && (Utils.isMobileDataActive(activity)==true || Utils.isMobileDataActivePrivate(activity)==true))
                {

                    // Only animate if the banner is currently visible
                    if (activity.binding.statusBanner.visibility != View.GONE) {
                        // The banner slides up by its own height while fading out over 300 ms,
                        // then the end action runs.
                        activity.binding.statusBanner.animate()
                            .translationY(-activity.binding.statusBanner.height.toFloat())
                            .alpha(0f)
                            .setDuration(300)
                            .withEndAction(ProcessOutputReader(13, activity))
                            .start()
                    }



                }
                else {


                    // Show the status_banner if either Wi-Fi or mobile data is not active
                    if (activity.binding.statusBanner.visibility != View.VISIBLE) {
                        activity.binding.statusBanner.apply {
                            visibility = View.INVISIBLE // INVISIBLE still takes part in layout, so the height gets measured
                            // Starting at minus the height with alpha 0 places the banner just
                            // above its slot; a 48 px banner animates from translationY -48 to 0.
                            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Now the view is measured, so 'height' is valid!
                                    translationY = -height.toFloat()
                                    alpha = 0f
                                    visibility = View.VISIBLE

                                    // Animate from top to normal position
                                    animate()
                                        .translationY(0f)
                                        .alpha(1f)
                                        .setDuration(300)
                                        .setInterpolator(android.view.animation.DecelerateInterpolator())
                                        .start()

                                    // Remove listener so this code doesn't run on every frame
                                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                            })
                        }
                    }


                }


            }


            1 -> {
                // Case 0 touches views, so it runs on Main in a fresh instance.
                withContext(Dispatchers.Main) {
                    NetworkStatusUpdater(0, activity).update()
                }
            }


            2 -> {
                withContext(Dispatchers.Main) {
                    // Goes through case 1, which switches to Main again and runs case 0.
                    NetworkStatusUpdater(1, activity).update()
                }
            }


            3 -> {

                delay(500)

                // After the 500 ms pause the switch is turned off, the proxy icon is hidden in
                // favour of the VPN icon, and the switch is recoloured.
                activity.binding.vpnSwitch.isOn = false
                activity.binding.proxyIcon.visibility = View.GONE
                activity.binding.vpnIcon.visibility = View.VISIBLE
                activity.binding.vpnSwitch.colorOn = activity.getColor(R.color.RandomColor6)
                activity.binding.vpnSwitch.colorOff =
                    activity.getColor(R.color.black_overlay)

            }


            else -> {
                activity.toast("Please Enable at least one interface!")
                delay(500)
                // Clicks the toggle programmatically after 500 ms, which runs whatever click
                // listener it has.
                activity.binding.vpnToggle.performClick()


            }
        }
        return
    }


}
