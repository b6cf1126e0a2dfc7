package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the editable financing fields, which also appears nested inside the payment form
 * binding.
 */
public final class IncludeEditablePaymentFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText bancValue;

  @NonNull
  public final EditText financingValue;

  /**
   * Only stores the given references; it does no lookup or validation.
   */
  public IncludeEditablePaymentFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bancValue, @NonNull EditText financingValue) {
    this.rootView = rootView;
    this.bancValue = bancValue;
    this.financingValue = financingValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
