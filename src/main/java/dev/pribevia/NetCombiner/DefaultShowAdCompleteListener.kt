package dev.pribevia.NetCombiner

/**
 * The listener BaseApplication passes when it shows an app open ad: nothing waits on the ad.
 */
class DefaultShowAdCompleteListener : BaseApplication.OnShowAdCompleteListener
