package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of the bank list, with its name, a clickable container and a divider.
 */
public final class LayoutBankInstitutionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bankText;

  /**
   * The click listener goes on this container, not on rootView.
   */
  @NonNull
  public final ConstraintLayout constraintClickListenerMarca;

  @NonNull
  public final View divisor0;

  /**
   * Only stores the given views; it does no lookup or validation.
   */
  public LayoutBankInstitutionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankText, @NonNull ConstraintLayout constraintClickListenerMarca,
      @NonNull View divisor0) {
    this.rootView = rootView;
    this.bankText = bankText;
    this.constraintClickListenerMarca = constraintClickListenerMarca;
    this.divisor0 = divisor0;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
