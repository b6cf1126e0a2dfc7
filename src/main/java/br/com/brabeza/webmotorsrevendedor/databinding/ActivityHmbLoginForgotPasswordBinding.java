package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the forgot-password form views. The email text is read from etEmail, while errors are
 * shown on tilEmail.
 */
public final class ActivityHmbLoginForgotPasswordBinding implements ViewBinding
{
  public final ScrollView rootView;
  public final Button btnForgotPasswordSend;
  public final ConstraintLayout clLoginParent;
  public final TextInputEditText etEmail;
  public final TextInputLayout tilEmail;
  public final Toolbar toolbarForgotPassword;

  /**
   * Stores each view as given. Arguments of the same type can be swapped without a compile error.
   */
  public ActivityHmbLoginForgotPasswordBinding(ScrollView rootView, Button btnForgotPasswordSend, ConstraintLayout clLoginParent, TextInputEditText etEmail, TextInputLayout tilEmail, Toolbar toolbarForgotPassword)
  {
    this.rootView = rootView;
    this.btnForgotPasswordSend = btnForgotPasswordSend;
    this.clLoginParent = clLoginParent;
    this.etEmail = etEmail;
    this.tilEmail = tilEmail;
    this.toolbarForgotPassword = toolbarForgotPassword;
  }

  /**
   * Returns the ScrollView passed as rootView, so the whole form scrolls as one unit.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
