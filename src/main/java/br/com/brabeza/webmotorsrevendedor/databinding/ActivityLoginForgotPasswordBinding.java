/*
 * Binds a password-recovery screen whose root is a CoordinatorLayout holding a toolbar, a
 * ConstraintLayout, an InputText and a WMButton. inflate creates the tree and bind resolves the
 * four children by ID, throwing NullPointerException with the name of the first one it cannot
 * find.
 */
package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.design.components.button.WMButton;

import br.com.brabeza.webmotorsrevendedor.production.R;
import br.com.brabeza.design.components.fields.InputText;

public final class ActivityLoginForgotPasswordBinding implements ViewBinding
{
  /**
   * Must be a CoordinatorLayout: bind casts the bound view to it, and getRoot returns it.
   */
  public final CoordinatorLayout rootView;
  public final WMButton btnForgotPasswordSend;
  public final ConstraintLayout clLoginParent;
  public final InputText itEmailToRecoverPassword;
  public final Toolbar toolbarForgotPassword;

  /**
   * Assigns the arguments directly; unlike bind it checks nothing, so callers using it must pass
   * real views.
   */
  public ActivityLoginForgotPasswordBinding(CoordinatorLayout rootView, WMButton btnForgotPasswordSend, ConstraintLayout clLoginParent, InputText itEmailToRecoverPassword, Toolbar toolbarForgotPassword)
  {
    this.rootView = rootView;
    this.btnForgotPasswordSend = btnForgotPasswordSend;
    this.clLoginParent = clLoginParent;
    this.itEmailToRecoverPassword = itEmailToRecoverPassword;
    this.toolbarForgotPassword = toolbarForgotPassword;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  public static ActivityLoginForgotPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout root and not parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_login_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginForgotPasswordBinding bind(View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id on the view that failed; for
    // example, a missing toolbar leaves R.id.toolbarForgotPassword.
    missingId: {
      id = R.id.btnForgotPasswordSend;
      WMButton btnForgotPasswordSend = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPasswordSend == null) {
        break missingId;
      }
      id = R.id.clLoginParent;
      ConstraintLayout clLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (clLoginParent == null) {
        break missingId;
      }
      id = R.id.itEmailToRecoverPassword;
      InputText itEmailToRecoverPassword = ViewBindings.findChildViewById(rootView, id);
      if (itEmailToRecoverPassword == null) {
        break missingId;
      }
      id = R.id.toolbarForgotPassword;
      Toolbar toolbarForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForgotPassword == null) {
        break missingId;
      }

      return new ActivityLoginForgotPasswordBinding((CoordinatorLayout) rootView, btnForgotPasswordSend, clLoginParent, itEmailToRecoverPassword, toolbarForgotPassword);
    }
    // Runs only after a break; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
