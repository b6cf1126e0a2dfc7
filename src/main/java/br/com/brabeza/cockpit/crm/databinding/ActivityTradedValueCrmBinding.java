/*
 * Binds the layout activity_traded_value_crm, whose ConstraintLayout root holds a button, a scroll
 * view, a toolbar and an included sub-layout. bind resolves the plain views by id and turns the
 * included view into its own IncludeEditableTradedBinding, so callers reach that sub-layout's
 * views through includeEditable. inflate only creates the tree and defers to bind.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityTradedValueCrmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button editTraded;

  /**
   * A nested binding rather than a View; its views are those beneath the view with id
   * includeEditable.
   */
  @NonNull
  public final IncludeEditableTradedBinding includeEditable;

  @NonNull
  public final ScrollView scrollViewTradedValue;

  @NonNull
  public final Toolbar toolbarPayment;

  public ActivityTradedValueCrmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button editTraded, @NonNull IncludeEditableTradedBinding includeEditable,
      @NonNull ScrollView scrollViewTradedValue, @NonNull Toolbar toolbarPayment) {
    this.rootView = rootView;
    this.editTraded = editTraded;
    this.includeEditable = includeEditable;
    this.scrollViewTradedValue = scrollViewTradedValue;
    this.toolbarPayment = toolbarPayment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradedValueCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradedValueCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred so that bind gets this layout's root, not parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_traded_value_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradedValueCrmBinding bind(@NonNull View rootView) {
    return new ActivityTradedValueCrmBinding((ConstraintLayout) rootView,
        (Button) rootView.findViewById(R.id.editTraded),
        IncludeEditableTradedBinding.bind(rootView.findViewById(R.id.includeEditable)),
        (ScrollView) rootView.findViewById(R.id.scrollViewTradedValue),
        (Toolbar) rootView.findViewById(R.id.toolbarPayment));
  }
}
