/*
 * Holds references to the root and two EditTexts of the include_editable_payment_form layout. It
 * is created either by inflating that layout or, as the edit payment form binding does, by binding
 * an already inflated include through its root view.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IncludeEditablePaymentFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText bancValue;

  @NonNull
  public final EditText financingValue;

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

  @NonNull
  public static IncludeEditablePaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEditablePaymentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Builds the tree without attaching it, so attachment happens only through the addView below,
    // and at most once.
    View root = inflater.inflate(R.layout.include_editable_payment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEditablePaymentFormBinding bind(@NonNull View rootView) {
    // bancValue and financingValue are both EditText, so swapping their order would compile yet
    // bind each field to the other view.
    return new IncludeEditablePaymentFormBinding((ConstraintLayout) rootView,
        (EditText) rootView.findViewById(R.id.bancValue),
        (EditText) rootView.findViewById(R.id.financingValue));
  }
}
