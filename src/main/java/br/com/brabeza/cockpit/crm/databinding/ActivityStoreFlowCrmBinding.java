/*
 * Holds references to the views of the layout activity_store_flow_crm: a toolbar, six EditText
 * fields, six TextInputLayouts, an OK button, a LinearLayout container and a TextView. inflate
 * creates the tree from the layout and then delegates to bind. bind looks each child up by id
 * under a LinearLayout root and passes the results to the constructor in declaration order. All
 * references are fixed at construction, so an instance only describes the tree it was bound to.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityStoreFlowCrmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityClientecrmToolbar;

  @NonNull
  public final EditText edtClienteIdFlow;

  @NonNull
  public final EditText edtEmailFlow;

  @NonNull
  public final EditText edtNameFlow;

  @NonNull
  public final EditText edtOriginOther;

  @NonNull
  public final EditText edtPhoneFlow;

  @NonNull
  public final Button flowOkButton;

  @NonNull
  public final LinearLayout llNewLead;

  @NonNull
  public final EditText originLead;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputErrorPhone;

  @NonNull
  public final TextInputLayout textInputOriginOther;

  @NonNull
  public final TextView tvStoreFlowCrmUserDataDisclaimer;

  @NonNull
  public final TextInputLayout txtInputCpf;

  @NonNull
  public final TextInputLayout txtInputName;

  @NonNull
  public final TextInputLayout txtInputOriginLead;

  /**
   * Stores each view as given. The parameter order must match the argument order in bind, because
   * several parameters share a type (six EditText, six TextInputLayout). A swap would compile yet
   * bind the wrong views.
   */
  public ActivityStoreFlowCrmBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityClientecrmToolbar, @NonNull EditText edtClienteIdFlow,
      @NonNull EditText edtEmailFlow, @NonNull EditText edtNameFlow,
      @NonNull EditText edtOriginOther, @NonNull EditText edtPhoneFlow,
      @NonNull Button flowOkButton, @NonNull LinearLayout llNewLead, @NonNull EditText originLead,
      @NonNull TextInputLayout textInputEmail, @NonNull TextInputLayout textInputErrorPhone,
      @NonNull TextInputLayout textInputOriginOther,
      @NonNull TextView tvStoreFlowCrmUserDataDisclaimer, @NonNull TextInputLayout txtInputCpf,
      @NonNull TextInputLayout txtInputName, @NonNull TextInputLayout txtInputOriginLead) {
    this.rootView = rootView;
    this.activityClientecrmToolbar = activityClientecrmToolbar;
    this.edtClienteIdFlow = edtClienteIdFlow;
    this.edtEmailFlow = edtEmailFlow;
    this.edtNameFlow = edtNameFlow;
    this.edtOriginOther = edtOriginOther;
    this.edtPhoneFlow = edtPhoneFlow;
    this.flowOkButton = flowOkButton;
    this.llNewLead = llNewLead;
    this.originLead = originLead;
    this.textInputEmail = textInputEmail;
    this.textInputErrorPhone = textInputErrorPhone;
    this.textInputOriginOther = textInputOriginOther;
    this.tvStoreFlowCrmUserDataDisclaimer = tvStoreFlowCrmUserDataDisclaimer;
    this.txtInputCpf = txtInputCpf;
    this.txtInputName = txtInputName;
    this.txtInputOriginLead = txtInputOriginLead;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityStoreFlowCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreFlowCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout params for the root. Attaching
    // happens afterwards so that bind receives this layout's root rather than parent, which the
    // inflater would return with attachToRoot true.
    View root = inflater.inflate(R.layout.activity_store_flow_crm, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreFlowCrmBinding bind(@NonNull View rootView) {
    // Each findViewById result is cast to the declared field type. A view of another type under
    // that id throws ClassCastException, and an id missing from the tree yields null.
    return new ActivityStoreFlowCrmBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityClientecrmToolbar),
        (EditText) rootView.findViewById(R.id.edtClienteIdFlow),
        (EditText) rootView.findViewById(R.id.edtEmailFlow),
        (EditText) rootView.findViewById(R.id.edtNameFlow),
        (EditText) rootView.findViewById(R.id.edtOriginOther),
        (EditText) rootView.findViewById(R.id.edtPhoneFlow),
        (Button) rootView.findViewById(R.id.flow_ok_button),
        (LinearLayout) rootView.findViewById(R.id.llNewLead),
        (EditText) rootView.findViewById(R.id.originLead),
        (TextInputLayout) rootView.findViewById(R.id.textInputEmail),
        (TextInputLayout) rootView.findViewById(R.id.textInputErrorPhone),
        (TextInputLayout) rootView.findViewById(R.id.textInputOriginOther),
        (TextView) rootView.findViewById(R.id.tvStoreFlowCrmUserDataDisclaimer),
        (TextInputLayout) rootView.findViewById(R.id.txtInputCpf),
        (TextInputLayout) rootView.findViewById(R.id.txtInputName),
        (TextInputLayout) rootView.findViewById(R.id.txtInputOriginLead));
  }
}
