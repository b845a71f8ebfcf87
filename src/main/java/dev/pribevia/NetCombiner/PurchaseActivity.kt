package dev.pribevia.NetCombiner

import ads.loader.PurchaseBinding
import app.ui.EmptyClickListener
import app.ui.PurchaseClickListener
import app.ui.PurchaseSetupListener
import app.ui.PurchaseUpdateListener

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.android.billingclient.api.BillingClient

/**
 * Builds its view binding by hand, starts a billing client, and wires the plan, purchase and back
 * clicks.
 */
class PurchaseActivity : AppCompatActivity() {

     companion object {
         const val DEFAULT_INT = 0
     }

       /**
        * No plan is chosen until a plan layout is clicked; the value starts at DEFAULT_INT (0).
        */
       @JvmField var selectedPlan = DEFAULT_INT
       lateinit var binding: PurchaseBinding
       lateinit var billingClient: BillingClient
      /**
       * Product ids are matched as exact strings, so they must equal the ids set up for billing.
       */
      val monthlyProductId = "monthly"
      val threeMonthsProductId = "3months"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false; the view is attached later by
        // setContentView.
        val view = layoutInflater.inflate(2131427357, null, false)
        // id is updated before each lookup, so when one fails the exception names the first
        // missing view, not the last one checked.
        var id = 2131230830
        val button = ViewBindings.findChildViewById(view, 2131230830) as Button?
        if (button != null) {
            id = 2131230852
            val firstView = ViewBindings.findChildViewById(view, 2131230852) as View?
            if (firstView != null) {
                id = 2131230853
                val secondView = ViewBindings.findChildViewById(view, 2131230853) as View?
                if (secondView != null) {
                    id = 2131230863
                    val firstPlanLayout = ViewBindings.findChildViewById(view, 2131230863) as ConstraintLayout?
                    if (firstPlanLayout != null) {
                        id = 2131230865
                        val secondPlanLayout = ViewBindings.findChildViewById(view, 2131230865) as ConstraintLayout?
                        if (secondPlanLayout != null) {
                            id = 2131230969
                            val backButton = ViewBindings.findChildViewById(view, 2131230969) as ImageView?
                            if (backButton != null) {
                                id = 2131231019
                                // This LinearLayout is required to exist but is not kept in the
                                // binding.
                                if ((ViewBindings.findChildViewById(view, 2131231019) as LinearLayout?) != null) {
                                    id = 2131231145
                                    val loadingLayout = ViewBindings.findChildViewById(view, 2131231145) as RelativeLayout?
                                    if (loadingLayout != null) {
                                        id = 2131231271
                                        val firstText = ViewBindings.findChildViewById(view, 2131231271) as TextView?
                                        if (firstText != null) {
                                            id = 2131231272
                                            val secondText = ViewBindings.findChildViewById(view, 2131231272) as TextView?
                                            if (secondText != null) {
                                                id = 2131231275
                                                val thirdText = ViewBindings.findChildViewById(view, 2131231275) as TextView?
                                                if (thirdText != null) {
                                                    id = 2131231277
                                                    val fourthText = ViewBindings.findChildViewById(view, 2131231277) as TextView?
                                                    if (fourthText != null) {
                                                        val purchaseBinding = PurchaseBinding(0)
                                                        // The root must be a ConstraintLayout; any other
                                                        // root type throws ClassCastException instead of the
                                                        // missing-view error.
                                                        purchaseBinding.root = view as ConstraintLayout
                                                        purchaseBinding.purchaseButton = button
                                                        purchaseBinding.firstPlanIndicator = firstView
                                                        purchaseBinding.secondPlanIndicator = secondView
                                                        purchaseBinding.firstPlanCard = firstPlanLayout
                                                        purchaseBinding.secondPlanCard = secondPlanLayout
                                                        purchaseBinding.backButton = backButton
                                                        purchaseBinding.progressLayout = loadingLayout
                                                        purchaseBinding.thirtyDaysPrice = firstText
                                                        purchaseBinding.ninetyDaysPrice = secondText
                                                        purchaseBinding.firstPlanTitle = thirdText
                                                        purchaseBinding.secondPlanTitle = fourthText
                                                        binding = purchaseBinding

                                                        enableEdgeToEdge()
                                                        setContentView(binding.root as ConstraintLayout)

                                                        (binding.progressLayout as RelativeLayout).visibility = View.VISIBLE

                                                        // Initialize billing client

                                                        val client = BillingClient.newBuilder(this)
                                                            .setListener(PurchaseUpdateListener(this, 0))
                                                            .enablePendingPurchases()
                                                            .build()
                                                        billingClient = client

                                                        client.startConnection(PurchaseSetupListener(this))

                                                        (binding.progressLayout as RelativeLayout).setOnClickListener(EmptyClickListener(1))

                                                        (binding.purchaseButton as Button).setOnClickListener(PurchaseClickListener(this, 0))
                                                        (binding.backButton as ImageView).setOnClickListener(PurchaseClickListener(this, 1))
                                                        (binding.secondPlanCard as ConstraintLayout).setOnClickListener(PurchaseClickListener(this, 2))
                                                        (binding.firstPlanCard as ConstraintLayout).setOnClickListener(PurchaseClickListener(this, 3))
                                                        // Only a full set of views reaches here; any missing
                                                        // one falls through to the throw below.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
