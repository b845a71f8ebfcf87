package dev.pribevia.NetCombiner.screens

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dev.pribevia.NetCombiner.PurchaseActivity
import dev.pribevia.NetCombiner.R
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The purchase screen, started by intent, against the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreensPurchaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun emptyStore() = BillingClient.TestStore.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): PurchaseActivity = Robolectric.buildActivity(
        PurchaseActivity::class.java, Intent(app, PurchaseActivity::class.java)).setup().get().also { idle() }

    private fun offerPlans() = BillingClient.TestStore.offer(plan("monthly", "€1.99"), plan("3months", "€4.99"))

    private fun plan(id: String, price: String) = ProductDetails("""{"productId":"$id","type":"subs",
        "subscriptionOfferDetails":[{"offerIdToken":"offer-$id","pricingPhases":[{"formattedPrice":"$price"}]}]}""")

    private fun purchase(state: Int) = Purchase("""{"productId":"3months","purchaseState":$state,"purchaseToken":"t"}""", "")

    private fun PurchaseActivity.text(id: Int) = v<TextView>(id).text.toString()

    private fun PurchaseActivity.buy(planCard: Int) {
        v<View>(planCard).performClick()
        v<View>(R.id.buyButton).performClick()
        idle()
    }

    @Test
    fun failureDialogWithTheDefaultStoreAndOkCloses() {
        val a = start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Failed to Retrieve.", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun showsPricesOfTheQueriedPlans() {
        offerPlans()
        val a = start()
        assertEquals("€1.99 / 30 days", a.text(R.id.thirtyDaysPrice))
        assertEquals("€4.99 / 90 days", a.text(R.id.ninetyDaysPrice))
        assertEquals(View.GONE, a.v<View>(R.id.progressLayout).visibility)
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }

    @Test
    fun choosingAPlanHighlightsItAndBackCloses() {
        offerPlans()
        val a = start()
        fun bg(id: Int) = shadowOf(a.v<View>(id).background).createdFromResId
        a.v<View>(R.id.secondPlanCard).performClick()
        assertEquals(1, a.selectedPlan)
        assertEquals(listOf(R.drawable.screens_indicator_on, R.drawable.screens_indicator_off, R.drawable.screens_card_on, R.drawable.screens_card_off),
            listOf(bg(R.id.secondPlanIndicator), bg(R.id.firstPlanIndicator), bg(R.id.secondPlanCard), bg(R.id.firstPlanCard)))
        assertEquals(a.getColor(R.color.selectedAccent), a.v<TextView>(R.id.secondPlanTitle).currentTextColor)
        assertEquals(a.getColor(R.color.unselectedTitle), a.v<TextView>(R.id.firstPlanTitle).currentTextColor)
        a.v<View>(R.id.firstPlanCard).performClick()
        assertEquals(0, a.selectedPlan)
        assertEquals(R.drawable.screens_indicator_on, bg(R.id.firstPlanIndicator))
        a.v<View>(R.id.backButton).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun successfulPurchaseSavesTheStatusAndCloses() {
        offerPlans()
        BillingClient.TestStore.purchaseOutcome(BillingClient.BillingResponseCode.OK, purchase(0))
        val a = start()
        a.buy(R.id.secondPlanCard)
        assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast())
        assertTrue(SharedPrefHelper.getPurchaseStatus(app))
        assertTrue(a.isFinishing)
    }

    @Test
    fun failedOrPendingPurchaseLeavesTheAppUnpaid() {
        offerPlans()
        val a = start()
        a.buy(R.id.firstPlanCard)
        assertFalse(SharedPrefHelper.getPurchaseStatus(app))
        assertEquals(View.GONE, a.v<View>(R.id.progressLayout).visibility)
        BillingClient.TestStore.purchaseOutcome(BillingClient.BillingResponseCode.OK, purchase(4))
        a.buy(R.id.secondPlanCard)
        assertFalse(SharedPrefHelper.getPurchaseStatus(app))
        assertFalse(a.isFinishing)
    }
}
