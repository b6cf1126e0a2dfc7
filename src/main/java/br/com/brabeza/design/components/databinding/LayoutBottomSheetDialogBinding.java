/*
 * Binds layout_bottom_sheet_dialog, a ConstraintLayout dialog body. It holds cancel and confirm
 * WMButtons, a checkbox with its description, title, message and extra-content texts, and two
 * images. Every creation path ends in bind, which resolves ten children by id in a fixed order and
 * throws a NullPointerException naming the first one missing. The root ConstraintLayout is exposed
 * twice, as rootView and clBottomSheet.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

public final class LayoutBottomSheetDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final WMButton buttonCancel;

  public final WMButton buttonConfirm;

  public final CheckBox checkBox;

  /**
   * The same object as rootView, not a separate child view.
   */
  public final ConstraintLayout clBottomSheet;

  public final TextView tvDescriptionCheckBox;

  public final TextView tvDescriptionMessage;

  public final TextView tvExtraContent;

  public final TextView tvTitle;

  public final ImageView wmIvBottomSheetDialog;

  public final ImageView wmIvIcon;

  public LayoutBottomSheetDialogBinding(final ConstraintLayout rootView,
      final WMButton buttonCancel, final WMButton buttonConfirm, final CheckBox checkBox,
      final ConstraintLayout clBottomSheet, final TextView tvDescriptionCheckBox,
      final TextView tvDescriptionMessage, final TextView tvExtraContent,
      final TextView tvTitle, final ImageView wmIvBottomSheetDialog,
      final ImageView wmIvIcon) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.checkBox = checkBox;
    this.clBottomSheet = clBottomSheet;
    this.tvDescriptionCheckBox = tvDescriptionCheckBox;
    this.tvDescriptionMessage = tvDescriptionMessage;
    this.tvExtraContent = tvExtraContent;
    this.tvTitle = tvTitle;
    this.wmIvBottomSheetDialog = wmIvBottomSheetDialog;
    this.wmIvIcon = wmIvIcon;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params, so the root's layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; when attachToParent is true, addView attaches it afterwards and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // When any lookup fails, control leaves this block with id still set to that view's id, which
    // is then turned into its resource name.
    missingId: {
      id = R.id.button_cancel;
      WMButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }
      id = R.id.button_confirm;
      WMButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      // The cast sits between the checkbox and text lookups, so a root of the wrong type throws
      // ClassCastException only after the buttons and checkbox are found.
      ConstraintLayout clBottomSheet = (ConstraintLayout) rootView;
      id = R.id.tvDescriptionCheckBox;
      TextView tvDescriptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCheckBox == null) {
        break missingId;
      }
      id = R.id.tvDescriptionMessage;
      TextView tvDescriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionMessage == null) {
        break missingId;
      }
      id = R.id.tvExtraContent;
      TextView tvExtraContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraContent == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.wmIvBottomSheetDialog;
      ImageView wmIvBottomSheetDialog = ViewBindings.findChildViewById(rootView, id);
      if (wmIvBottomSheetDialog == null) {
        break missingId;
      }
      id = R.id.wmIvIcon;
      ImageView wmIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (wmIvIcon == null) {
        break missingId;
      }
      // Positional call: swapping two arguments of the same type, such as the two buttons or any
      // two TextViews, would still compile but would wire the wrong views.
      return new LayoutBottomSheetDialogBinding((ConstraintLayout) rootView, buttonCancel, buttonConfirm, checkBox, clBottomSheet, tvDescriptionCheckBox, tvDescriptionMessage, tvExtraContent, tvTitle, wmIvBottomSheetDialog, wmIvIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
