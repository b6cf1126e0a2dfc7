package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one seller filter row, including a divider view; all references are final and
 * fixed at construction.
 */
public final class FilterHolderAdapterOptionsSellersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintClickListenerMarca;

  @NonNull
  public final View divisor0;

  @NonNull
  public final TextView textMarca;

  /**
   * Arguments are positional and several share a type, so swapping two ConstraintLayout or View
   * arguments compiles but binds the wrong widgets.
   */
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
}
