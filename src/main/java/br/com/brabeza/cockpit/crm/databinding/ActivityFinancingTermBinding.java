/*
 * Binds activity_financing_term: a ConstraintLayout root holding a NestedScrollView, the body
 * TextView and a WMButton from the design components package. Callers create it with inflate, or
 * wrap an existing root with bind, then read the public final view fields. getRoot returns the
 * ConstraintLayout for setContentView or for adding to a container.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityFinancingTermBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nsvFinancingTerms;

  /**
   * findViewById searches the whole subtree, so where this view is nested in the layout does not
   * matter to bind.
   */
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

  @NonNull
  public static ActivityFinancingTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinancingTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_financing_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinancingTermBinding bind(@NonNull View rootView) {
    // bind does not check the lookups for null; each id must exist in the layout, or its field
    // will be null despite the @NonNull annotation.
    return new ActivityFinancingTermBinding((ConstraintLayout) rootView,
        (NestedScrollView) rootView.findViewById(R.id.nsvFinancingTerms),
        (TextView) rootView.findViewById(R.id.tvFinancingTermsBody),
        (WMButton) rootView.findViewById(R.id.wmbTermsNext));
  }
}
