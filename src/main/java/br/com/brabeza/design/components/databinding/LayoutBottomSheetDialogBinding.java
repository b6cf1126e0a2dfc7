package br.com.brabeza.design.components.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * Holds every view of the bottom-sheet dialog layout; the constructor does no null checks, so
 * callers must pass all views.
 */
public final class LayoutBottomSheetDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final WMButton buttonCancel;

  public final WMButton buttonConfirm;

  public final CheckBox checkBox;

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
}
