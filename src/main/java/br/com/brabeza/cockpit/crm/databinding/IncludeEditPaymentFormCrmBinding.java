/*
 * Holds typed references to the views of the include_edit_payment_form_crm layout, so callers
 * reach them through fields instead of repeated lookups. The inflate methods build the view tree
 * from that layout and pass its root to bind. bind looks up each child id once and hands the
 * results to the constructor. One child, haveFinancing, gets its own
 * IncludeEditablePaymentFormBinding, so its two EditTexts are reached as haveFinancing.bancValue
 * and haveFinancing.financingValue.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IncludeEditPaymentFormCrmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintVehicle;

  /**
   * Nested binding built by IncludeEditablePaymentFormBinding.bind from the view with id
   * haveFinancing; that nested bind casts the view to ConstraintLayout.
   */
  @NonNull
  public final IncludeEditablePaymentFormBinding haveFinancing;

  @NonNull
  public final ConstraintLayout haveVehicleChange;

  @NonNull
  public final EditText modelCarValue;

  @NonNull
  public final TextView paymentFinancedButton;

  @NonNull
  public final TextView paymentOnCashButton;

  @NonNull
  public final Switch switchHaveVehicle;

  @NonNull
  public final EditText veicValue;

  public IncludeEditPaymentFormCrmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintVehicle,
      @NonNull IncludeEditablePaymentFormBinding haveFinancing,
      @NonNull ConstraintLayout haveVehicleChange, @NonNull EditText modelCarValue,
      @NonNull TextView paymentFinancedButton, @NonNull TextView paymentOnCashButton,
      @NonNull Switch switchHaveVehicle, @NonNull EditText veicValue) {
    this.rootView = rootView;
    this.constraintVehicle = constraintVehicle;
    this.haveFinancing = haveFinancing;
    this.haveVehicleChange = haveVehicleChange;
    this.modelCarValue = modelCarValue;
    this.paymentFinancedButton = paymentFinancedButton;
    this.paymentOnCashButton = paymentOnCashButton;
    this.switchHaveVehicle = switchHaveVehicle;
    this.veicValue = veicValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEditPaymentFormCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEditPaymentFormCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater take layout params
    // from the parent without adding the view; the add happens below, and only when asked.
    View root = inflater.inflate(R.layout.include_edit_payment_form_crm, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEditPaymentFormCrmBinding bind(@NonNull View rootView) {
    // The arguments are positional and must match the constructor's order. Several share a type,
    // so a swap would still compile and wire the wrong view. A view whose type differs from its
    // cast throws ClassCastException here.
    return new IncludeEditPaymentFormCrmBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.constraintVehicle),
        IncludeEditablePaymentFormBinding.bind(rootView.findViewById(R.id.haveFinancing)),
        (ConstraintLayout) rootView.findViewById(R.id.haveVehicleChange),
        (EditText) rootView.findViewById(R.id.modelCarValue),
        (TextView) rootView.findViewById(R.id.paymentFinancedButton),
        (TextView) rootView.findViewById(R.id.paymentOnCashButton),
        (Switch) rootView.findViewById(R.id.switchHaveVehicle),
        (EditText) rootView.findViewById(R.id.veicValue));
  }
}
