/*
 * Holds references to the purchase screen's views so the activity and its listeners can reach them
 * without repeated lookups. The constructor sets only kind. Every view field starts null and is
 * assigned afterwards, so reading one before the activity has filled it gives null.
 */
package ads.loader;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Typed handles to the purchase screen's views (layout activity_purchase), one field per view.
 * PurchaseActivity fills every field before any listener reads one. The first plan is the 30-day
 * one, the second the 90-day one.
 */
public final class PurchaseBinding {
    /** Which screen the binding is for; 0, the purchase screen, is the only one. */
    public final int kind;
    public ConstraintLayout root;
    public Button purchaseButton;
    public View firstPlanIndicator;
    public View secondPlanIndicator;
    public ConstraintLayout firstPlanCard;
    public ConstraintLayout secondPlanCard;
    public ImageView backButton;
    /** Covers the screen while the store answers. */
    public RelativeLayout progressLayout;
    /**
     * The price texts for the two plans are set separately, so each plan's price and title can
     * change without touching the other plan's views.
     */
    public TextView thirtyDaysPrice;
    public TextView ninetyDaysPrice;
    public TextView firstPlanTitle;
    public TextView secondPlanTitle;

    public PurchaseBinding(int kind) {
        this.kind = kind;
    }
}
