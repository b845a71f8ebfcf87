package dev.pribevia.NetCombiner

import ads.loader.PurchaseBinding
import app.ui.EmptyClickListener
import app.ui.PurchaseClickListener
import app.ui.PurchaseUpdateListener
import views.ViewFinder

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.p_2
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.f
import androidx.lifecycle.F_2
import androidx.webkit.internal.i_2

import com.android.billingclient.api.a_2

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
       var selectedPlan = DEFAULT_INT
       lateinit var binding: PurchaseBinding
       lateinit var billingClient: a_2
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
        val button = ViewFinder.findChildViewById(view, 2131230830) as Button?
        if (button != null) {
            id = 2131230852
            val firstView = ViewFinder.findChildViewById(view, 2131230852) as View?
            if (firstView != null) {
                id = 2131230853
                val secondView = ViewFinder.findChildViewById(view, 2131230853) as View?
                if (secondView != null) {
                    id = 2131230863
                    val firstPlanLayout = ViewFinder.findChildViewById(view, 2131230863) as ConstraintLayout?
                    if (firstPlanLayout != null) {
                        id = 2131230865
                        val secondPlanLayout = ViewFinder.findChildViewById(view, 2131230865) as ConstraintLayout?
                        if (secondPlanLayout != null) {
                            id = 2131230969
                            val backButton = ViewFinder.findChildViewById(view, 2131230969) as ImageView?
                            if (backButton != null) {
                                id = 2131231019
                                // This LinearLayout is required to exist but is not kept in the
                                // binding.
                                if ((ViewFinder.findChildViewById(view, 2131231019) as LinearLayout?) != null) {
                                    id = 2131231145
                                    val loadingLayout = ViewFinder.findChildViewById(view, 2131231145) as RelativeLayout?
                                    if (loadingLayout != null) {
                                        id = 2131231271
                                        val firstText = ViewFinder.findChildViewById(view, 2131231271) as TextView?
                                        if (firstText != null) {
                                            id = 2131231272
                                            val secondText = ViewFinder.findChildViewById(view, 2131231272) as TextView?
                                            if (secondText != null) {
                                                id = 2131231275
                                                val thirdText = ViewFinder.findChildViewById(view, 2131231275) as TextView?
                                                if (thirdText != null) {
                                                    id = 2131231277
                                                    val fourthText = ViewFinder.findChildViewById(view, 2131231277) as TextView?
                                                    if (fourthText != null) {
                                                        val purchaseBinding = PurchaseBinding(0)
                                                        // The root must be a ConstraintLayout; any other
                                                        // root type throws ClassCastException instead of the
                                                        // missing-view error.
                                                        purchaseBinding.root = view as ConstraintLayout
                                                        purchaseBinding.purchaseButton = button
                                                        purchaseBinding.firstView = firstView
                                                        purchaseBinding.secondView = secondView
                                                        purchaseBinding.firstPlanLayout = firstPlanLayout
                                                        purchaseBinding.secondPlanLayout = secondPlanLayout
                                                        purchaseBinding.backButton = backButton
                                                        purchaseBinding.loadingLayout = loadingLayout
                                                        purchaseBinding.firstText = firstText
                                                        purchaseBinding.secondText = secondText
                                                        purchaseBinding.thirdText = thirdText
                                                        purchaseBinding.fourthText = fourthText
                                                        binding = purchaseBinding

                                                        p_2.b(this)
                                                        setContentView(binding.root as ConstraintLayout)

                                                        (binding.loadingLayout as RelativeLayout).visibility = View.VISIBLE

                                                        // Initialize billing client

                                                        val builder = f(this)
                                                        // Both builder fields are set before builder.a()
                                                        // builds the client.
                                                        builder.c = PurchaseUpdateListener(this, 0)
                                                        builder.a = F_2(4)
                                                        val client = builder.a()
                                                        billingClient = client

                                                        client.d(i_2(this))

                                                        (binding.loadingLayout as RelativeLayout).setOnClickListener(EmptyClickListener(1))

                                                        (binding.purchaseButton as Button).setOnClickListener(PurchaseClickListener(this, 0))
                                                        (binding.backButton as ImageView).setOnClickListener(PurchaseClickListener(this, 1))
                                                        (binding.secondPlanLayout as ConstraintLayout).setOnClickListener(PurchaseClickListener(this, 2))
                                                        (binding.firstPlanLayout as ConstraintLayout).setOnClickListener(PurchaseClickListener(this, 3))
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
