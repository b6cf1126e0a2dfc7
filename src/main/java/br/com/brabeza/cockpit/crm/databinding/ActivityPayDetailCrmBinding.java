/*
 * Binds the activity_pay_detail_crm layout: a ConstraintLayout root with three nested
 * ConstraintLayouts, three TextViews and a Toolbar. bind resolves all seven children by id in one
 * pass and passes them, with the root, to the constructor. The inflate overloads only create the
 * view tree, attaching it on request, and then defer to bind, so a caller that already holds the
 * inflated root can call bind directly.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityPayDetailCrmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final ConstraintLayout constraintLayout9;

    @NonNull
    public final TextView formPayValue;

    @NonNull
    public final ConstraintLayout inputTextPay;

    @NonNull
    public final Toolbar toolbarPayDetails;

    @NonNull
    public final TextView tradedValue;

    @NonNull
    public final TextView valuePay;

    /**
     * Stores the arguments exactly as given, with no lookup or check; constraintLayout8,
     * constraintLayout9 and inputTextPay share one type, so swapping them at a call site still
     * compiles but binds the wrong views.
     */
    public ActivityPayDetailCrmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
            @NonNull TextView formPayValue, @NonNull ConstraintLayout inputTextPay,
            @NonNull Toolbar toolbarPayDetails, @NonNull TextView tradedValue,
            @NonNull TextView valuePay) {
        this.rootView = rootView;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.formPayValue = formPayValue;
        this.inputTextPay = inputTextPay;
        this.toolbarPayDetails = toolbarPayDetails;
        this.tradedValue = tradedValue;
        this.valuePay = valuePay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityPayDetailCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayDetailCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_detail_crm, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayDetailCrmBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException if rootView is not a ConstraintLayout, as happens
    // with a view inflated from a different layout whose root is another type.
    return new ActivityPayDetailCrmBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.constraintLayout8),
        (ConstraintLayout) rootView.findViewById(R.id.constraintLayout9),
        (TextView) rootView.findViewById(R.id.formPayValue),
        (ConstraintLayout) rootView.findViewById(R.id.inputTextPay),
        (Toolbar) rootView.findViewById(R.id.toolbarPayDetails),
        (TextView) rootView.findViewById(R.id.tradedValue),
        (TextView) rootView.findViewById(R.id.valuePay));
  }
}
