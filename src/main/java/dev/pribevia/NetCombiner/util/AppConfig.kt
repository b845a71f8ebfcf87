/*
 * Shared compile-time constants: a preferences name and key, integer message codes for client and
 * service messages, and broadcast action names.
 */
package dev.pribevia.NetCombiner.util

/**
 * 全局常量
 */
object AppConfig {

    const val DIR_ASSETS = "assets"

    const val PREF_NAME = "APP_CONTEXT"
    const val KEY_SAVED_CONFIGS = "saved_configs"

    /**
     * Reply codes append a digit to their request code: start 3 gives 31 on success or 32 on
     * failure, stop 4 gives 41, delay 6 gives 61, and config 7 gives 71 or 72.
     */
    const val MSG_CONNECTION_DURATION = 114
    const val MSG_UPLOAD_DOWNLOAD_LINK = 113
    const val MSG_STATE_NOT_RUNNING = 12
    const val MSG_STATE_RUNNING = 11
    const val MSG_STATE_START_FAILURE = 32
    const val MSG_STATE_START_SUCCESS = 31
    const val MSG_STATE_STOP_SUCCESS = 41

    const val MSG_REGISTER_CLIENT = 1
    const val MSG_UNREGISTER_CLIENT = 2
    const val MSG_STATE_START = 3
    const val MSG_STATE_STOP = 4
    const val MSG_STATE_RESTART = 5
    const val MSG_MEASURE_DELAY = 6
    const val MSG_MEASURE_CONFIG = 7
    const val MSG_MEASURE_DELAY_SUCCESS = 61
    const val MSG_MEASURE_CONFIG_SUCCESS = 71
    const val MSG_MEASURE_CONFIG_CANCEL = 72

    const val APP_PACKAGE = "dev.pribevia.NetCombiner"

    /**
     * Concatenating constants keeps the result a compile-time constant, for example
     * dev.pribevia.NetCombiner.action.activity.
     */
    const val BROADCAST_ACTION_ACTIVITY = APP_PACKAGE + ".action.activity"
    const val BROADCAST_ACTION_SERVICE = APP_PACKAGE + ".action.service"
    const val BROADCAST_ACTION_WIDGET_CLICK = APP_PACKAGE + ".action.widget.click"


}
