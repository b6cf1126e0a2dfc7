package br.com.brabeza.cockpit.lgpd.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * View binding for the bottom sheet, with three buttons and two checkboxes for the terms and the
 * policies.
 */
public final class BottomSheetBinding implements ViewBinding {
  /**
   * Root layout of the sheet; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WMButton btnAcceptTerms;

  @NonNull
  public final WMButton btnDeclineTerms;

  @NonNull
  public final WMButton btnDoubts;

  @NonNull
  public final CheckBox cbCookiesPolicy;

  @NonNull
  public final CheckBox cbPrivacyPolicy;

  /**
   * Every view must be non-null; nothing here checks them, and each is stored as given.
   */
  public BottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull WMButton btnAcceptTerms,
      @NonNull WMButton btnDeclineTerms, @NonNull WMButton btnDoubts,
      @NonNull CheckBox cbCookiesPolicy, @NonNull CheckBox cbPrivacyPolicy) {
    this.rootView = rootView;
    this.btnAcceptTerms = btnAcceptTerms;
    this.btnDeclineTerms = btnDeclineTerms;
    this.btnDoubts = btnDoubts;
    this.cbCookiesPolicy = cbCookiesPolicy;
    this.cbPrivacyPolicy = cbPrivacyPolicy;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
