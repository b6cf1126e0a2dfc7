/*
 * Binds a password-recovery form laid out in a ScrollView: a send button, a ConstraintLayout
 * container, a TextInputEditText, a TextInputLayout and a toolbar. inflate builds the tree and
 * bind resolves the five children by ID in declaration order, failing with NullPointerException on
 * the first absent one.
 */
package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import br.com.brabeza.webmotorsrevendedor.production.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityHmbLoginForgotPasswordBinding implements ViewBinding
{
  /**
   * getRoot returns this; bind sets it by casting the bound view, so the layout root must be a
   * ScrollView.
   */
  public final ScrollView rootView;
  public final Button btnForgotPasswordSend;
  public final ConstraintLayout clLoginParent;
  public final TextInputEditText etEmail;
  public final TextInputLayout tilEmail;
  public final Toolbar toolbarForgotPassword;

  public ActivityHmbLoginForgotPasswordBinding(ScrollView rootView, Button btnForgotPasswordSend, ConstraintLayout clLoginParent, TextInputEditText etEmail, TextInputLayout tilEmail, Toolbar toolbarForgotPassword)
  {
    this.rootView = rootView;
    this.btnForgotPasswordSend = btnForgotPasswordSend;
    this.clLoginParent = clLoginParent;
    this.etEmail = etEmail;
    this.tilEmail = tilEmail;
    this.toolbarForgotPassword = toolbarForgotPassword;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  public static ActivityHmbLoginForgotPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below throws.
   */
  public static ActivityHmbLoginForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the call returns the layout root itself, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_hmb_login_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHmbLoginForgotPasswordBinding bind(View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so after a break id names exactly the
    // view that was not found.
    missingId: {
      id = R.id.btnForgotPasswordSend;
      Button btnForgotPasswordSend = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPasswordSend == null) {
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
      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }
      id = R.id.toolbarForgotPassword;
      Toolbar toolbarForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForgotPassword == null) {
        break missingId;
      }

      return new ActivityHmbLoginForgotPasswordBinding((ScrollView) rootView, btnForgotPasswordSend, clLoginParent, etEmail, tilEmail, toolbarForgotPassword);
    }
    // getResourceName yields the full resource name, so the message names the view rather than a
    // number; this call itself throws if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
