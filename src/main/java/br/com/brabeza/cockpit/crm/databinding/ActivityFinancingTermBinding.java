package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * Binding for a financing terms screen: the body text sits inside a NestedScrollView so long terms
 * can scroll, with a WMButton to move on. All four references are fixed at construction.
 */
public final class ActivityFinancingTermBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nsvFinancingTerms;

  @NonNull
  public final TextView tvFinancingTermsBody;

  @NonNull
  public final WMButton wmbTermsNext;

  public ActivityFinancingTermBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nsvFinancingTerms, @NonNull TextView tvFinancingTermsBody,
      @NonNull WMButton wmbTermsNext) {
    this.rootView = rootView;
    this.nsvFinancingTerms = nsvFinancingTerms;
    this.tvFinancingTermsBody = tvFinancingTermsBody;
    this.wmbTermsNext = wmbTermsNext;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
