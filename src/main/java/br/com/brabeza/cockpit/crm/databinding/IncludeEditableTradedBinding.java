/*
 * Gives typed access to the views of the include_editable_traded layout: three EditTexts, one
 * TextView and one TextInputLayout under a ConstraintLayout root. inflate builds the tree from the
 * layout and delegates to bind, which finds each child by id and stores it through the
 * constructor. The fields are final, so a binding keeps pointing at the views of the one tree it
 * was bound to.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IncludeEditableTradedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText additionalValue;

  @NonNull
  public final EditText discountValue;

  @NonNull
  public final TextView finalValue;

  @NonNull
  public final TextInputLayout inputTextDiscount;

  @NonNull
  public final EditText payValue;

  public IncludeEditableTradedBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText additionalValue, @NonNull EditText discountValue,
      @NonNull TextView finalValue, @NonNull TextInputLayout inputTextDiscount,
      @NonNull EditText payValue) {
    this.rootView = rootView;
    this.additionalValue = additionalValue;
    this.discountValue = discountValue;
    this.finalValue = finalValue;
    this.inputTextDiscount = inputTextDiscount;
    this.payValue = payValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEditableTradedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the returned root has no parent, and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEditableTradedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_editable_traded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEditableTradedBinding bind(@NonNull View rootView) {
    // The root must itself be a ConstraintLayout, or this cast throws ClassCastException. The
    // three EditText arguments share a type, so their order must stay in step with the
    // constructor.
    return new IncludeEditableTradedBinding((ConstraintLayout) rootView,
        (EditText) rootView.findViewById(R.id.additionalValue),
        (EditText) rootView.findViewById(R.id.discountValue),
        (TextView) rootView.findViewById(R.id.finalValue),
        (TextInputLayout) rootView.findViewById(R.id.inputTextDiscount),
        (EditText) rootView.findViewById(R.id.payValue));
  }
}
