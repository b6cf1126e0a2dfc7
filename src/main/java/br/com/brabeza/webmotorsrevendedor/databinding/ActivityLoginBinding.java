package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;

/**
 * Holds the login form views built on the design components WMButton and InputText.
 */
public final class ActivityLoginBinding implements ViewBinding
{
  public final ScrollView rootView;
  public final WMButton btnLogin;
  public final ConstraintLayout clLoginParent;
  public final InputText itEmail;
  public final InputText itPassword;
  public final TextView tvForgotPassword;

  /**
   * itEmail and itPassword have the same type, so passing them in the wrong order still compiles.
   */
  public ActivityLoginBinding(ScrollView rootView, WMButton btnLogin, ConstraintLayout clLoginParent, InputText itEmail, InputText itPassword, TextView tvForgotPassword)
  {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clLoginParent = clLoginParent;
    this.itEmail = itEmail;
    this.itPassword = itPassword;
    this.tvForgotPassword = tvForgotPassword;
  }

  /**
   * Returns the ScrollView passed as rootView.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
