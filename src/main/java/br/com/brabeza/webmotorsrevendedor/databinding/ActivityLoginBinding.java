/*
 * Binds a login screen in a ScrollView with two InputText fields, a WMButton, a TextView and a
 * ConstraintLayout container. bind walks those five IDs in order; the first one not found ends the
 * walk and is reported in a NullPointerException, otherwise all views are wrapped in one instance.
 */
package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.design.components.button.WMButton;

import br.com.brabeza.webmotorsrevendedor.production.R;
import br.com.brabeza.design.components.fields.InputText;

public final class ActivityLoginBinding implements ViewBinding
{
  /**
   * The bound view itself, cast to ScrollView in bind; other root types throw ClassCastException
   * there.
   */
  public final ScrollView rootView;
  public final WMButton btnLogin;
  public final ConstraintLayout clLoginParent;
  public final InputText itEmail;
  public final InputText itPassword;
  public final TextView tvForgotPassword;

  public ActivityLoginBinding(ScrollView rootView, WMButton btnLogin, ConstraintLayout clLoginParent, InputText itEmail, InputText itPassword, TextView tvForgotPassword)
  {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clLoginParent = clLoginParent;
    this.itEmail = itEmail;
    this.itPassword = itPassword;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root; with attachToParent true it is
    // then added via addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnLogin;
      // The generic lookup casts to the declared type, so a view with this ID that is not a
      // WMButton throws ClassCastException.
      WMButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.clLoginParent;
      ConstraintLayout clLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (clLoginParent == null) {
        break missingId;
      }
      id = R.id.itEmail;
      InputText itEmail = ViewBindings.findChildViewById(rootView, id);
      if (itEmail == null) {
        break missingId;
      }
      id = R.id.itPassword;
      InputText itPassword = ViewBindings.findChildViewById(rootView, id);
      if (itPassword == null) {
        break missingId;
      }
      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, clLoginParent, itEmail, itPassword, tvForgotPassword);
    }
    // Reached only by a break, with id set to the last ID tried; for example, if itPassword is
    // absent, id is R.id.itPassword and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
