package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one filter option row; every field is final and set once in the constructor,
 * so a binding never points at a different view later.
 */
public final class FilterHolderAdapterOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClickListenerMarcaRadioButton;

  @NonNull
  public final TextView tvBrandRadioButton;

  public FilterHolderAdapterOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClickListenerMarcaRadioButton,
      @NonNull TextView tvBrandRadioButton) {
    this.rootView = rootView;
    this.clClickListenerMarcaRadioButton = clClickListenerMarcaRadioButton;
    this.tvBrandRadioButton = tvBrandRadioButton;
  }

  /**
   * Returns the ConstraintLayout root as a plain View, which is what ViewBinding callers attach or
   * inflate into.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
