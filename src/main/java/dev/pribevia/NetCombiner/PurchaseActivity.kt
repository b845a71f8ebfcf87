/*
 * Screen that lets the user pick one of two plans and buy it through Google Play Billing. onCreate
 * inflates the layout, looks up each required child view by numeric ID and fills a
 * PurchaseBinding; if any lookup fails, it throws with the missing view's resource name. Once
 * bound, it shows the progress overlay and builds a BillingClient whose purchase updates go to
 * PurchaseUpdateListener. It then starts the connection with PurchaseSetupListener and wires the
 * click listeners. Each listener is handed this activity, so the selectedPlan, binding,
 * billingClient and product ID fields are reachable from them.
 */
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

class PurchaseActivity : AppCompatActivity() {

     companion object {
         const val DEFAULT_INT = 0
     }

       /**
        * First plan is chosen until another plan card is clicked; the value starts at DEFAULT_INT (0).
        */
       @JvmField var selectedPlan = DEFAULT_INT
       /**
        * Set in onCreate only after every view lookup succeeds; reading it earlier throws
        * UninitializedPropertyAccessException.
        */
       lateinit var binding: PurchaseBinding
       /**
        * Built in onCreate right after binding is set; its connection is started once, and
        * PurchaseSetupListener receives the setup result.
        */
       lateinit var billingClient: BillingClient
      val monthlyProductId = "monthly"
      val threeMonthsProductId = "3months"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached, so the view gets no container layout params
        // until setContentView adds it.
        val view = layoutInflater.inflate(R.layout.activity_purchase, null, false)
        // id always holds the ID about to be looked up, and each nested step assigns it before its
        // lookup. On any failed lookup, the exception at the end can therefore name the view that
        // was missing.
        var id = 2131230830
        val purchaseButton = ViewBindings.findChildViewById(view, 2131230830) as Button?
        if (purchaseButton != null) {
            id = 2131230852
            val firstIndicator = ViewBindings.findChildViewById(view, 2131230852) as View?
            if (firstIndicator != null) {
                id = 2131230853
                val secondIndicator = ViewBindings.findChildViewById(view, 2131230853) as View?
                if (secondIndicator != null) {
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
                                // This LinearLayout must exist, but it is not stored in the
                                // binding.
                                if ((ViewBindings.findChildViewById(view, 2131231019) as LinearLayout?) != null) {
                                    id = 2131231145
                                    val progressLayout = ViewBindings.findChildViewById(view, 2131231145) as RelativeLayout?
                                    if (progressLayout != null) {
                                        id = 2131231271
                                        val thirtyDaysPrice = ViewBindings.findChildViewById(view, 2131231271) as TextView?
                                        if (thirtyDaysPrice != null) {
                                            id = 2131231272
                                            val ninetyDaysPrice = ViewBindings.findChildViewById(view, 2131231272) as TextView?
                                            if (ninetyDaysPrice != null) {
                                                id = 2131231275
                                                val firstPlanTitle = ViewBindings.findChildViewById(view, 2131231275) as TextView?
                                                if (firstPlanTitle != null) {
                                                    id = 2131231277
                                                    val secondPlanTitle = ViewBindings.findChildViewById(view, 2131231277) as TextView?
                                                    if (secondPlanTitle != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view.
                                                        val purchaseBinding = PurchaseBinding(0)
                                                        // Throws ClassCastException if the layout's root is
                                                        // not a ConstraintLayout.
                                                        purchaseBinding.root = view as ConstraintLayout
                                                        purchaseBinding.purchaseButton = purchaseButton
                                                        purchaseBinding.firstPlanIndicator = firstIndicator
                                                        purchaseBinding.secondPlanIndicator = secondIndicator
                                                        purchaseBinding.firstPlanCard = firstPlanLayout
                                                        purchaseBinding.secondPlanCard = secondPlanLayout
                                                        purchaseBinding.backButton = backButton
                                                        purchaseBinding.progressLayout = progressLayout
                                                        purchaseBinding.thirtyDaysPrice = thirtyDaysPrice
                                                        purchaseBinding.ninetyDaysPrice = ninetyDaysPrice
                                                        purchaseBinding.firstPlanTitle = firstPlanTitle
                                                        purchaseBinding.secondPlanTitle = secondPlanTitle
                                                        binding = purchaseBinding

                                                        // Called before setContentView, so the window is set
                                                        // up for edge-to-edge before the content is
                                                        // attached.
                                                        enableEdgeToEdge()
                                                        setContentView(binding.root)

                                                        // The overlay is shown before billing connects;
                                                        // nothing in this method hides it again.
                                                        binding.progressLayout.visibility = View.VISIBLE

                                                        // Initialize billing client

                                                        val client = BillingClient.newBuilder(this)
                                                            .setListener(PurchaseUpdateListener(this, 0))
                                                            .enablePendingPurchases()
                                                            .build()
                                                        // The listener given to setListener receives every
                                                        // purchase update from this client, and
                                                        // enablePendingPurchases allows purchases that
                                                        // complete later to be reported to it.
                                                        billingClient = client

                                                        // startConnection is asynchronous:
                                                        // PurchaseSetupListener is called when setup
                                                        // finishes or the service disconnects, and until
                                                        // then the client has no connection.
                                                        client.startConnection(PurchaseSetupListener(this))

                                                        // Giving the overlay a click listener makes it
                                                        // clickable, so taps while it is visible are
                                                        // consumed instead of reaching the cards beneath.
                                                        binding.progressLayout.setOnClickListener(EmptyClickListener(1))

                                                        // The integer selects which action the shared
                                                        // PurchaseClickListener class runs: 0 for purchase,
                                                        // 1 for back, 2 for the second plan card and 3 for
                                                        // the first plan card.
                                                        binding.purchaseButton.setOnClickListener(PurchaseClickListener(this, 0))
                                                        binding.backButton.setOnClickListener(PurchaseClickListener(this, 1))
                                                        binding.secondPlanCard.setOnClickListener(PurchaseClickListener(this, 2))
                                                        binding.firstPlanCard.setOnClickListener(PurchaseClickListener(this, 3))
                                                        // Returning here skips the throw below, which runs
                                                        // only when a lookup returned null.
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
        // getResourceName turns the last assigned id into its name. For example, if the
        // progressLayout lookup fails, id still holds that view's ID and the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
