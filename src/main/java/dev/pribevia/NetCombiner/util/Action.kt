/*
 * NONE is the resting value, when no dialog's result is pending.
 */
package dev.pribevia.NetCombiner.util

/**
 * What the main screen is waiting on while a system dialog (VPN consent, permission) is open.
 */
enum class Action {
    NONE,
    START_VPN_SERVICE,
    STOP_VPN_SERVICE,
    POST_NOTIFICATIONS
}
