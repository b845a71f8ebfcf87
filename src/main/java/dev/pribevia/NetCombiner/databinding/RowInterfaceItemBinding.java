/*
 * Turns the row_interface_item resource into a LinearLayout root plus five typed child views, for
 * example one per list row. Both inflate overloads end in bind, which finds each child by ID and
 * hands the set to the private constructor. All fields are final and are set once there.
 */
package dev.pribevia.NetCombiner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.angads25.toggle.widget.LabeledSwitch;

import dev.pribevia.NetCombiner.R;

public final class RowInterfaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LabeledSwitch from the imported toggle widget library rather than a platform widget,
   * so the layout entry with this ID must be that class.
   */
  @NonNull
  public final LabeledSwitch btnEnable;

  @NonNull
  public final ImageView iconQuestion;

  @NonNull
  public final ImageView netIcon;

  @NonNull
  public final TextView txtPhoneName;

  @NonNull
  public final TextView txtRatio;

  /**
   * Reached only from bind after all five lookups succeed, so every argument is non-null.
   */
  private RowInterfaceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LabeledSwitch btnEnable, @NonNull ImageView iconQuestion,
      @NonNull ImageView netIcon, @NonNull TextView txtPhoneName, @NonNull TextView txtRatio) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.iconQuestion = iconQuestion;
    this.netIcon = netIcon;
    this.txtPhoneName = txtPhoneName;
    this.txtRatio = txtRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInterfaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no container layout parameters until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInterfaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps that parent's layout parameters while
    // deferring attachment. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_interface_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInterfaceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnEnable;
      // Lookups search below rootView, so these IDs must belong to descendants, not to the root.
      LabeledSwitch btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.iconQuestion;
      ImageView iconQuestion = ViewBindings.findChildViewById(rootView, id);
      if (iconQuestion == null) {
        break missingId;
      }

      id = R.id.netIcon;
      ImageView netIcon = ViewBindings.findChildViewById(rootView, id);
      if (netIcon == null) {
        break missingId;
      }

      id = R.id.txtPhoneName;
      TextView txtPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneName == null) {
        break missingId;
      }

      id = R.id.txtRatio;
      TextView txtRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtRatio == null) {
        break missingId;
      }

      // This cast requires the root itself to be a LinearLayout, and it runs only after every
      // child was found.
      return new RowInterfaceItemBinding((LinearLayout) rootView, btnEnable, iconQuestion, netIcon,
          txtPhoneName, txtRatio);
    }
    // If txtRatio were absent, id would still hold R.id.txtRatio here, and the message would end
    // in id/txtRatio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
