/*
 * Gives typed access to the views of the filter_holder_adapter_options_sellers layout: a
 * ConstraintLayout root, an inner ConstraintLayout, a plain View and a TextView. Inflation always
 * ends in bind, which looks the three children up by id below the root, casts them and hands them
 * to the constructor in parameter order.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FilterHolderAdapterOptionsSellersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintClickListenerMarca;

  /**
   * Typed only as View, so callers get just the base View API for it, such as visibility or
   * background.
   */
  @NonNull
  public final View divisor0;

  @NonNull
  public final TextView textMarca;

  public FilterHolderAdapterOptionsSellersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintClickListenerMarca, @NonNull View divisor0,
      @NonNull TextView textMarca) {
    this.rootView = rootView;
    this.constraintClickListenerMarca = constraintClickListenerMarca;
    this.divisor0 = divisor0;
    this.textMarca = textMarca;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHolderAdapterOptionsSellersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterHolderAdapterOptionsSellersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so the root takes its layout parameters from
    // the parent while inflate still returns the inflated root. addView then attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.filter_holder_adapter_options_sellers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterHolderAdapterOptionsSellersBinding bind(@NonNull View rootView) {
    return new FilterHolderAdapterOptionsSellersBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.constraintClickListenerMarca),
        (View) rootView.findViewById(R.id.divisor0),
        (TextView) rootView.findViewById(R.id.textMarca));
  }
}
