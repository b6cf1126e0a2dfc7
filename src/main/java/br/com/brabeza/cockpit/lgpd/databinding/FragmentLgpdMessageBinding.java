package br.com.brabeza.cockpit.lgpd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for the doubt message screen, with a text input for the customer's message, a
 * remaining-characters label and two buttons.
 */
public final class FragmentLgpdMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WMButton btnCleanBack;

  @NonNull
  public final WMButton btnDoubtMessageNext;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Input field for the customer's message, next to tvCharsLeft.
   */
  @NonNull
  public final TextInputEditText tietCustomerMessage;

  @NonNull
  public final TextView tvCharsLeft;

  @NonNull
  public final TextView tvDoubtMessage;

  /**
   * All views are required non-null and are stored exactly as passed.
   */
  public FragmentLgpdMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull WMButton btnCleanBack, @NonNull WMButton btnDoubtMessageNext,
      @NonNull ImageView ivIcon, @NonNull TextInputEditText tietCustomerMessage,
      @NonNull TextView tvCharsLeft, @NonNull TextView tvDoubtMessage) {
    this.rootView = rootView;
    this.btnCleanBack = btnCleanBack;
    this.btnDoubtMessageNext = btnDoubtMessageNext;
    this.ivIcon = ivIcon;
    this.tietCustomerMessage = tietCustomerMessage;
    this.tvCharsLeft = tvCharsLeft;
    this.tvDoubtMessage = tvDoubtMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
