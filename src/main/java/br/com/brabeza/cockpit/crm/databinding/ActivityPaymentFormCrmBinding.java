/*
 * Binds activity_payment_form_crm: a ConstraintLayout root with a Button, a ScrollView, a Toolbar
 * and an included section held as an IncludeEditPaymentFormCrmBinding. bind looks up each child by
 * id and, for the include, hands the view it finds to that binding's own bind, so the nested
 * binding is built in the same pass as the outer one.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityPaymentFormCrmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button editPayForm;

    /**
     * A nested binding rather than a view, created inside bind from the view found under the id
     * includeEdit.
     */
    @NonNull
    public final IncludeEditPaymentFormCrmBinding includeEdit;

    @NonNull
    public final ScrollView scrollViewPaymentForm;

    @NonNull
    public final Toolbar toolbarPayment;

    public ActivityPaymentFormCrmBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button editPayForm, @NonNull IncludeEditPaymentFormCrmBinding includeEdit,
            @NonNull ScrollView scrollViewPaymentForm, @NonNull Toolbar toolbarPayment) {
        this.rootView = rootView;
        this.editPayForm = editPayForm;
        this.includeEdit = includeEdit;
        this.scrollViewPaymentForm = scrollViewPaymentForm;
        this.toolbarPayment = toolbarPayment;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityPaymentFormCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentFormCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind needs; a given parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_payment_form_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentFormCrmBinding bind(@NonNull View rootView) {
    return new ActivityPaymentFormCrmBinding((ConstraintLayout) rootView,
        (Button) rootView.findViewById(R.id.editPayForm),
        IncludeEditPaymentFormCrmBinding.bind(rootView.findViewById(R.id.includeEdit)),
        (ScrollView) rootView.findViewById(R.id.scrollViewPaymentForm),
        (Toolbar) rootView.findViewById(R.id.toolbarPayment));
  }
}
