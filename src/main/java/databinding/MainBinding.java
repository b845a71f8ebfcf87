/*
 * View binding for activity_main. inflate builds the view tree, and bind looks up eighteen child
 * views by id in the same order the private constructor reads them back from an array. The ids
 * array and the constructor's indices must stay in step. Adding a view means appending its id and
 * a matching views[n] assignment. Otherwise fields get the wrong view, and a type mismatch throws
 * ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.angads25.toggle.widget.LabeledSwitch;

import dev.pribevia.NetCombiner.R;

/**
 * Typed handles to the views of activity_main. Every field is non-null: bind constructs only
 * after each lookup succeeds, and reports the first missing view by its resource name.
 */
public final class MainBinding implements ViewBinding {
    /**
     * getRoot returns this. bind casts the given root to LinearLayout, so the layout's top view
     * must be one.
     */
    private final LinearLayout rootView;
    public final TextView adBanner;
    public final LinearLayout connectedLayout;
    public final LinearLayout disconnectedLayout;
    public final TextView helpButton;
    public final RecyclerView listView;
    public final View overlay;
    public final TextView proxyIcon;
    public final Button purchaseButton;
    public final LinearLayout purchasePanel;
    public final TextView shareButton;
    public final TextView statusBanner;
    public final LinearLayout statusLayout;
    public final TextView statusText;
    public final ImageView timerIcon;
    public final TextView timerText;
    public final TextView vpnIcon;
    public final LabeledSwitch vpnSwitch;
    public final LabeledSwitch vpnToggle;

    /**
     * views holds the found views in ids order. Index 5, overlay, is kept as a plain View with no
     * cast.
     */
    private MainBinding(LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.adBanner = (TextView) views[0];
        this.connectedLayout = (LinearLayout) views[1];
        this.disconnectedLayout = (LinearLayout) views[2];
        this.helpButton = (TextView) views[3];
        this.listView = (RecyclerView) views[4];
        this.overlay = views[5];
        this.proxyIcon = (TextView) views[6];
        this.purchaseButton = (Button) views[7];
        this.purchasePanel = (LinearLayout) views[8];
        this.shareButton = (TextView) views[9];
        this.statusBanner = (TextView) views[10];
        this.statusLayout = (LinearLayout) views[11];
        this.statusText = (TextView) views[12];
        this.timerIcon = (ImageView) views[13];
        this.timerText = (TextView) views[14];
        this.vpnIcon = (TextView) views[15];
        this.vpnSwitch = (LabeledSwitch) views[16];
        this.vpnToggle = (LabeledSwitch) views[17];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // The result is not attached to any parent, so the caller must add its root, for example
        // through setContentView.
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so the root can be added by hand below. A non-null parent still supplies
        // the layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        int[] ids = {
            R.id.adBanner, R.id.connectedLayout, R.id.disconnectedLayout, R.id.helpButton,
            R.id.listView, R.id.overlay, R.id.proxyIcon, R.id.purchaseButton, R.id.purchasePanel,
            R.id.shareButton, R.id.statusBanner, R.id.statusLayout, R.id.statusText, R.id.timerIcon,
            R.id.timerText, R.id.vpnIcon, R.id.vpnSwitch, R.id.vpnToggle
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the children of rootView and returns null when the id is
            // absent.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full name, such as package:id/statusBanner, so the
                // message names the missing view.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new MainBinding((LinearLayout) rootView, views);
    }
}
