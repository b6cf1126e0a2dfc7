/*
 * Binds a login layout made of two TextInputEditText fields, one TextInputLayout, a Button, a
 * TextView and a ConstraintLayout inside a ScrollView root. inflate inflates and delegates to
 * bind, which checks the six children in a fixed order and throws NullPointerException naming the
 * first missing ID, so no partly bound instance leaves bind.
 */
package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import br.com.brabeza.webmotorsrevendedor.production.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginCockpitBinding implements ViewBinding
{
  /**
   * Only this field comes from a cast instead of a lookup; a root that is not a ScrollView throws
   * ClassCastException in bind.
   */
  public final ScrollView rootView;
  public final Button btnLogin;
  public final ConstraintLayout clLoginParent;
  public final TextInputEditText etEmail;
  public final TextInputEditText etPassword;
  public final TextInputLayout tilEmail;
  public final TextView tvForgotPassword;

  public ActivityLoginCockpitBinding(ScrollView rootView, Button btnLogin, ConstraintLayout clLoginParent, TextInputEditText etEmail, TextInputEditText etPassword, TextInputLayout tilEmail, TextView tvForgotPassword)
  {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clLoginParent = clLoginParent;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tilEmail = tilEmail;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  /**
   * Convenience form with no parent, leaving attachment to the caller.
   */
  public static ActivityLoginCockpitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginCockpitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the new root; attaching is then done below
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_cockpit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginCockpitBinding bind(View rootView) {
    int id;
    // Lookups run btnLogin, clLoginParent, etEmail, etPassword, tilEmail, tvForgotPassword; with
    // both etEmail and tilEmail absent, the message names only etEmail.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.clLoginParent;
      ConstraintLayout clLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (clLoginParent == null) {
        break missingId;
      }
      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }
      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      return new ActivityLoginCockpitBinding((ScrollView) rootView, btnLogin, clLoginParent, etEmail, etPassword, tilEmail, tvForgotPassword);
    }
    // Converts the last tried ID to its resource name; throws Resources.NotFoundException instead
    // if that ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
