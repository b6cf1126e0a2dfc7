/*
 * Holds typed references to the views of the activity_edit_client_crm layout: a LinearLayout root
 * with EditTexts, Material TextInputLayouts, container LinearLayouts and one nested binding for an
 * included layout. inflate produces the tree, and bind resolves every child once. bind also hands
 * the include's view to IncludeInternationalRegistrationBinding.bind, so the included views are
 * reached through iInternationalRegistration.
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

public final class ActivityEditClientCrmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * EdtDateBirth keeps the capital E of its id, R.id.EdtDateBirth.
   */
  @NonNull
  public final EditText EdtDateBirth;

  @NonNull
  public final Toolbar activityClientecrmToolbar;

  /**
   * addnewphone is a TextView, not a Button, so only the TextView API applies to it.
   */
  @NonNull
  public final TextView addnewphone;

  /**
   * The field name is camel case, but its id is client_ok_button.
   */
  @NonNull
  public final Button clientOkButton;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtClienteId;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtState;

  /**
   * Nested binding built in bind from the include id; ActivityBuyerDataCrmBinding uses the same
   * include binding class.
   */
  @NonNull
  public final IncludeInternationalRegistrationBinding iInternationalRegistration;

  /**
   * linearNewItens maps to the snake-case id linear_new_itens.
   */
  @NonNull
  public final LinearLayout linearNewItens;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llClienteId;

  @NonNull
  public final LinearLayout llInternationalTwoRegistration;

  @NonNull
  public final LinearLayout llState;

  /**
   * The four TextInputLayout fields come from the Material components library; the layout must
   * declare that type for their ids.
   */
  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputErrorPhone;

  @NonNull
  public final TextInputLayout txtInputClienteId;

  @NonNull
  public final TextInputLayout txtInputName;

  /**
   * Only stores references. With twenty parameters, many of them EditText or LinearLayout, a
   * reordered argument list would still compile, so callers must follow the order bind uses.
   */
  public ActivityEditClientCrmBinding(@NonNull LinearLayout rootView,
      @NonNull EditText EdtDateBirth, @NonNull Toolbar activityClientecrmToolbar,
      @NonNull TextView addnewphone, @NonNull Button clientOkButton, @NonNull EditText edtCity,
      @NonNull EditText edtClienteId, @NonNull EditText edtEmail, @NonNull EditText edtName,
      @NonNull EditText edtState,
      @NonNull IncludeInternationalRegistrationBinding iInternationalRegistration,
      @NonNull LinearLayout linearNewItens, @NonNull LinearLayout llCity,
      @NonNull LinearLayout llClienteId,
      @NonNull LinearLayout llInternationalTwoRegistration, @NonNull LinearLayout llState,
      @NonNull TextInputLayout textInputEmail, @NonNull TextInputLayout textInputErrorPhone,
      @NonNull TextInputLayout txtInputClienteId, @NonNull TextInputLayout txtInputName) {
    this.rootView = rootView;
    this.EdtDateBirth = EdtDateBirth;
    this.activityClientecrmToolbar = activityClientecrmToolbar;
    this.addnewphone = addnewphone;
    this.clientOkButton = clientOkButton;
    this.edtCity = edtCity;
    this.edtClienteId = edtClienteId;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtState = edtState;
    this.iInternationalRegistration = iInternationalRegistration;
    this.linearNewItens = linearNewItens;
    this.llCity = llCity;
    this.llClienteId = llClienteId;
    this.llInternationalTwoRegistration = llInternationalTwoRegistration;
    this.llState = llState;
    this.textInputEmail = textInputEmail;
    this.textInputErrorPhone = textInputErrorPhone;
    this.txtInputClienteId = txtInputClienteId;
    this.txtInputName = txtInputName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditClientCrmBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, and the returned root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClientCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Built detached; for attachToParent true, the root is then added with addView, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_edit_client_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClientCrmBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, and every id must exist below it with the cast type, or a
    // ClassCastException is thrown. The include id's view is passed as it is to the nested bind
    // rather than cast here.
    return new ActivityEditClientCrmBinding((LinearLayout) rootView,
        (EditText) rootView.findViewById(R.id.EdtDateBirth),
        (Toolbar) rootView.findViewById(R.id.activityClientecrmToolbar),
        (TextView) rootView.findViewById(R.id.addnewphone),
        (Button) rootView.findViewById(R.id.client_ok_button),
        (EditText) rootView.findViewById(R.id.edtCity),
        (EditText) rootView.findViewById(R.id.edtClienteId),
        (EditText) rootView.findViewById(R.id.edtEmail),
        (EditText) rootView.findViewById(R.id.edtName),
        (EditText) rootView.findViewById(R.id.edtState),
        IncludeInternationalRegistrationBinding.bind(rootView.findViewById(R.id.iInternationalRegistration)),
        (LinearLayout) rootView.findViewById(R.id.linear_new_itens),
        (LinearLayout) rootView.findViewById(R.id.llCity),
        (LinearLayout) rootView.findViewById(R.id.llClienteId),
        (LinearLayout) rootView.findViewById(R.id.llInternationalTwoRegistration),
        (LinearLayout) rootView.findViewById(R.id.llState),
        (TextInputLayout) rootView.findViewById(R.id.textInputEmail),
        (TextInputLayout) rootView.findViewById(R.id.textInputErrorPhone),
        (TextInputLayout) rootView.findViewById(R.id.txtInputClienteId),
        (TextInputLayout) rootView.findViewById(R.id.txtInputName));
  }
}
