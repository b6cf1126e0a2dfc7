package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the cockpit login views. Only the email field has a TextInputLayout here, so it is the
 * only field with a tilEmail error target.
 */
public final class ActivityLoginCockpitBinding implements ViewBinding
{
  public final ScrollView rootView;
  public final Button btnLogin;
  public final ConstraintLayout clLoginParent;
  public final TextInputEditText etEmail;
  public final TextInputEditText etPassword;
  public final TextInputLayout tilEmail;
  public final TextView tvForgotPassword;

  /**
   * etEmail and etPassword share a type, so passing them in the wrong order binds the wrong field
   * without any error.
   */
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

  /**
   * Returns the ScrollView passed as rootView.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
