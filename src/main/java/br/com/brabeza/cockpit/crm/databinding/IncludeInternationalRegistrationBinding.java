/*
 * Binds a layout holding a radio group, two radio buttons and an EditText, with an explicit check
 * on every lookup. Each required id is looked up under the given root, and the first one not found
 * ends the search and raises an error naming it. Six views are checked but only four are kept in
 * fields: tilSecundID and tvInformationTwoDocumentsID must exist for binding to succeed but are
 * not stored.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.webmotorsrevendedor.production.R;

import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class IncludeInternationalRegistrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSecundID;

  @NonNull
  public final RadioButton rbPrimaryID;

  @NonNull
  public final RadioButton rbSecundID;

  @NonNull
  public final RadioGroup rgInternationalRegistration;

  public IncludeInternationalRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSecundID, @NonNull RadioButton rbPrimaryID,
      @NonNull RadioButton rbSecundID, @NonNull RadioGroup rgInternationalRegistration) {
    this.rootView = rootView;
    this.edtSecundID = edtSecundID;
    this.rbPrimaryID = rbPrimaryID;
    this.rbSecundID = rbSecundID;
    this.rgInternationalRegistration = rgInternationalRegistration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInternationalRegistrationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: any break jumps past the return to the error path below.
    missingId: {
      id = R.id.edtSecundID;
      EditText edtSecundID = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSecundID == null) {
        break missingId;
      }

      id = R.id.rbPrimaryID;
      RadioButton rbPrimaryID = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPrimaryID == null) {
        break missingId;
      }

      id = R.id.rbSecundID;
      RadioButton rbSecundID = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSecundID == null) {
        break missingId;
      }

      id = R.id.rgInternationalRegistration;
      RadioGroup rgInternationalRegistration = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgInternationalRegistration == null) {
        break missingId;
      }

      // This view is required, so its absence fails the bind, but it is only checked and is not
      // passed to the constructor.
      id = R.id.tilSecundID;
      TextInputLayout tilSecundID = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilSecundID == null) {
        break missingId;
      }

      id = R.id.tvInformationTwoDocumentsID;
      TextView tvInformationTwoDocumentsID = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTwoDocumentsID == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new IncludeInternationalRegistrationBinding((ConstraintLayout) rootView, edtSecundID,
          rbPrimaryID, rbSecundID, rgInternationalRegistration);
    }
    // Example: if rbPrimaryID is absent, id still equals R.id.rbPrimaryID, and the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
