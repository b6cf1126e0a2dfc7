package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of the payment form, so callers use fields instead of
 * repeated lookups by ID.
 */
public final class IncludeEditPaymentFormCrmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintVehicle;

  /**
   * Binding for a nested included layout; reach its fields through this object rather than through
   * the root view.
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

  /**
   * Only stores the given views; it never checks that they belong to rootView, so callers must
   * pass views from one inflated hierarchy.
   */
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

  /**
   * The root is the outer ConstraintLayout, which is what gets attached to a parent or set as
   * content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
