/*
 * Application subclass that tracks the most recently started or resumed activity and uses it to
 * load or show an app open ad when the whole process returns to the foreground. On creation it
 * sets the night mode on Android 12 and later, then registers itself for every activity's
 * callbacks and as an observer of the process lifecycle. After that it launches a background
 * startup coroutine and builds the ad manager. The activity callbacks keep currentActivity and
 * prefetch an ad. The process ON_START handler reads currentActivity and the manager's appOpenAd
 * and isShowingAd state to decide whether to load an ad or show one.
 */
package dev.pribevia.NetCombiner

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.multidex.MultiDexApplication

import dev.pribevia.NetCombiner.util.SharedPrefHelper

import coroutines.CoroutineDispatchers
import coroutines.CoroutineScopes
import coroutines.Coroutines
import app.ui.StartupCoroutine

class BaseApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Assigned only at the end of onCreate; the activity callbacks and onMoveToForeground read it,
     * so they rely on onCreate having finished.
     */
    lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * Last activity seen in onActivityStarted or onActivityResumed; the stop and destroy callbacks
     * leave it unchanged, so it can still point to an activity that is no longer visible.
     */
    @JvmField
    var currentActivity: Activity? = null

    override fun onCreate() {
        // UiModeManager.setApplicationNightMode exists only from Android 12 (API 31), so it is
        // called only behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val uiManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            uiManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_CUSTOM)
        } else {
            // Below Android 12 the mode is not applied; only the delegate's warning is logged.
            val delegateState: Int = AppCompatDelegate.getDefaultNightMode()
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
        }

        super.onCreate()
        // Registering here is what makes the activity callbacks below run for every activity,
        // which is how currentActivity gets filled.
        registerActivityLifecycleCallbacks(this)
        // ProcessLifecycleOwner dispatches ON_START when the process's first activity starts after
        // all were stopped, which runs onMoveToForeground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Coroutines.launch(CoroutineScopes.create(CoroutineDispatchers.background), null, StartupCoroutine(this, null, 0), 3)
        appOpenAdManager = AppOpenAdManager(this)
    }
    override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
            // An ad is already available.
            if (appOpenAdManager.appOpenAd != null) {
                return
            }
            // Each resume with no ad held asks the manager to load one, so an ad can be ready by
            // the next foreground event.
            appOpenAdManager.loadAd(activity)
    }
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val activity = currentActivity
        if (activity != null) {
            val manager = appOpenAdManager
            val listener = DefaultShowAdCompleteListener()
            val application = manager.application
            // Only one app open ad may be showing at a time.
            if (!manager.isShowingAd) {
                if (manager.appOpenAd == null) {
                    manager.loadAd(activity)
                    return
                }
                val activityManager =
                    activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processInfoList = activityManager.runningAppProcesses
                // A null or empty process list skips the loop, so nothing is shown.
                if (processInfoList != null && processInfoList.isNotEmpty()) {
                    for (processInfo in processInfoList) {
                        // Show the ad only when this app's process is in the foreground.
                        if (processInfo.processName == activity.packageName &&
                            processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        ) {
                            val ad = manager.appOpenAd
                            if (ad != null) {
                                // The callback is attached before the ad is shown, so it is in
                                // place for that ad's full-screen events.
                                ad.setFullScreenContentCallback(AppOpenAdContentCallback(manager, listener, activity))
                            }
                            manager.isShowingAd = true
                            if (SharedPrefHelper.getPurchaseStatus(application)) {
                                manager.appOpenAd?.show(activity)
                            }
                            // Stops at the first matching process entry.
                            return
                        }
                    }
                }
            }
        }
    }

    interface OnShowAdCompleteListener
}
