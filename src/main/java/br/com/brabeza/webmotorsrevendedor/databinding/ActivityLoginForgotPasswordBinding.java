package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;

/**
 * Holds the forgot-password screen views, with a CoordinatorLayout as root.
 */
public final class ActivityLoginForgotPasswordBinding implements ViewBinding
{
  public final CoordinatorLayout rootView;
  public final WMButton btnForgotPasswordSend;
  public final ConstraintLayout clLoginParent;
  public final InputText itEmailToRecoverPassword;
  public final Toolbar toolbarForgotPassword;

  /**
   * Stores the views as given, with no null checks.
   */
  public ActivityLoginForgotPasswordBinding(CoordinatorLayout rootView, WMButton btnForgotPasswordSend, ConstraintLayout clLoginParent, InputText itEmailToRecoverPassword, Toolbar toolbarForgotPassword)
  {
    this.rootView = rootView;
    this.btnForgotPasswordSend = btnForgotPasswordSend;
    this.clLoginParent = clLoginParent;
    this.itEmailToRecoverPassword = itEmailToRecoverPassword;
    this.toolbarForgotPassword = toolbarForgotPassword;
  }

  /**
   * Returns the CoordinatorLayout passed as rootView.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
