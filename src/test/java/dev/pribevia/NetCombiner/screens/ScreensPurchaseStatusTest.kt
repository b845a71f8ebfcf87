package dev.pribevia.NetCombiner.screens

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import dev.pribevia.NetCombiner.MainActivity
import dev.pribevia.NetCombiner.util.CustomVPNModel
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's purchases query decides the saved purchase status at start. */
@RunWith(RobolectricTestRunner::class)
class ScreensPurchaseStatusTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun emptyStore() = BillingClient.TestStore.reset()

    private fun startMain() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun unpaidAnswerSavesUnpurchasedAndTurnsTheCustomServerOff() {
        SharedPrefHelper.savePurchaseStatus(app, true)
        SharedPrefHelper.saveCustomVPN(app, CustomVPNModel("10.0.0.2", "1080", "", "", true))
        startMain()
        assertFalse(SharedPrefHelper.getPurchaseStatus(app))
        assertFalse(SharedPrefHelper.loadCustomVPN(app)!!.isEnabled)
    }

    @Test
    fun ownedPurchaseIsSavedAndPendingIsNot() {
        BillingClient.TestStore.own(Purchase("""{"productId":"monthly","purchaseState":4,"acknowledged":false}""", ""))
        startMain()
        assertFalse(SharedPrefHelper.getPurchaseStatus(app))
        BillingClient.TestStore.own(Purchase("""{"productId":"monthly","purchaseState":0,"acknowledged":false}""", ""))
        startMain()
        assertTrue(SharedPrefHelper.getPurchaseStatus(app))
    }
}
