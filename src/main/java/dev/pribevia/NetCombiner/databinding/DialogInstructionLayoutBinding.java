/*
 * Turns the dialog_instruction_layout resource into a LinearLayout root plus fourteen typed child
 * views. Both inflate overloads end in bind, which can also be called on a view that is already
 * inflated. bind resolves each child by its ID and passes the finished set to the private
 * constructor. Every field is final, so a binding keeps the views it found when bind ran and never
 * changes them.
 */
package dev.pribevia.NetCombiner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import dev.pribevia.NetCombiner.R;

public final class DialogInstructionLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot. It is typed LinearLayout because
   * bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoToBuildNumber;

  @NonNull
  public final Button btnGoToDeveloperOptions;

  @NonNull
  public final TextView developerModeHelp1;

  @NonNull
  public final TextView developerModeHelp2;

  @NonNull
  public final TextView developerModeTitle;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ShapeableImageView imageView1;

  @NonNull
  public final ShapeableImageView imageView2;

  @NonNull
  public final LinearLayout linDesc;

  @NonNull
  public final LinearLayout linStep1;

  @NonNull
  public final LinearLayout linStep2;

  /**
   * Declared as RelativeLayout, unlike linDesc and the two step containers. If the layout changes
   * this view's class, this field and its lookup in bind must change with it.
   */
  @NonNull
  public final RelativeLayout linTitle;

  @NonNull
  public final TextView txtLastTut;

  @NonNull
  public final TextView txtTitleTop;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument arrives
   * null.
   */
  private DialogInstructionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoToBuildNumber, @NonNull Button btnGoToDeveloperOptions,
      @NonNull TextView developerModeHelp1, @NonNull TextView developerModeHelp2,
      @NonNull TextView developerModeTitle, @NonNull ImageView iconClose,
      @NonNull ShapeableImageView imageView1, @NonNull ShapeableImageView imageView2,
      @NonNull LinearLayout linDesc, @NonNull LinearLayout linStep1, @NonNull LinearLayout linStep2,
      @NonNull RelativeLayout linTitle, @NonNull TextView txtLastTut,
      @NonNull TextView txtTitleTop) {
    this.rootView = rootView;
    this.btnGoToBuildNumber = btnGoToBuildNumber;
    this.btnGoToDeveloperOptions = btnGoToDeveloperOptions;
    this.developerModeHelp1 = developerModeHelp1;
    this.developerModeHelp2 = developerModeHelp2;
    this.developerModeTitle = developerModeTitle;
    this.iconClose = iconClose;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linDesc = linDesc;
    this.linStep1 = linStep1;
    this.linStep2 = linStep2;
    this.linTitle = linTitle;
    this.txtLastTut = txtLastTut;
    this.txtTitleTop = txtTitleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view that bind received. Callers show or attach this view, not a child.
    return rootView;
  }

  @NonNull
  public static DialogInstructionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstructionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters for root from that
    // parent while leaving attachment to the next step. If attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_instruction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child still throws even though root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogInstructionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still holding the ID that failed.
    missingId: {
      id = R.id.btnGoToBuildNumber;
      // findChildViewById searches the views below rootView, not rootView itself, so each of these
      // IDs must sit on a descendant.
      Button btnGoToBuildNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToBuildNumber == null) {
        break missingId;
      }

      id = R.id.btnGoToDeveloperOptions;
      Button btnGoToDeveloperOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToDeveloperOptions == null) {
        break missingId;
      }

      id = R.id.developerModeHelp1;
      TextView developerModeHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (developerModeHelp1 == null) {
        break missingId;
      }

      id = R.id.developerModeHelp2;
      TextView developerModeHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (developerModeHelp2 == null) {
        break missingId;
      }

      id = R.id.developerModeTitle;
      TextView developerModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (developerModeTitle == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ShapeableImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linDesc;
      LinearLayout linDesc = ViewBindings.findChildViewById(rootView, id);
      if (linDesc == null) {
        break missingId;
      }

      id = R.id.linStep1;
      LinearLayout linStep1 = ViewBindings.findChildViewById(rootView, id);
      if (linStep1 == null) {
        break missingId;
      }

      id = R.id.linStep2;
      LinearLayout linStep2 = ViewBindings.findChildViewById(rootView, id);
      if (linStep2 == null) {
        break missingId;
      }

      id = R.id.linTitle;
      RelativeLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.txtLastTut;
      TextView txtLastTut = ViewBindings.findChildViewById(rootView, id);
      if (txtLastTut == null) {
        break missingId;
      }

      id = R.id.txtTitleTop;
      TextView txtTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTop == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout. It is reached only once all
      // fourteen children were found.
      return new DialogInstructionLayoutBinding((LinearLayout) rootView, btnGoToBuildNumber,
          btnGoToDeveloperOptions, developerModeHelp1, developerModeHelp2, developerModeTitle,
          iconClose, imageView1, imageView2, linDesc, linStep1, linStep2, linTitle, txtLastTut,
          txtTitleTop);
    }
    // getResourceName yields a package:type/entry string, so a missing linStep1 gives a message
    // ending in id/linStep1. The exception reaches whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
