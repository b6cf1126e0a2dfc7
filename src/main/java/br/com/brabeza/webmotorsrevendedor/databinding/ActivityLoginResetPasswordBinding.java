package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;

/**
 * Holds the reset-password views. Each ivNRule/tvNRule pair shows the state of one password rule.
 */
public final class ActivityLoginResetPasswordBinding implements ViewBinding
{
  public final ScrollView rootView;
  public final WMButton btnResetPassword;
  public final ConstraintLayout clLoginParent;
  public final InputText itConfirmNewPassword;
  public final InputText itNewPassword;
  public final ImageView ivFirstRule;
  public final ImageView ivFourthRule;
  public final ImageView ivSecondRule;
  public final ImageView ivThirdRule;
  public final ScrollView svRoot;
  public final TextView tvFirstRule;
  public final TextView tvFourthRule;
  public final TextView tvSecondRule;
  public final TextView tvThirdRule;

  /**
   * rootView and svRoot are separate ScrollView parameters; this code does not require them to be
   * the same view. The four rule icons and texts share types, so their argument order is not
   * checked by the compiler.
   */
  public ActivityLoginResetPasswordBinding(ScrollView rootView, WMButton btnResetPassword, ConstraintLayout clLoginParent, InputText itConfirmNewPassword, InputText itNewPassword, ImageView ivFirstRule, ImageView ivFourthRule, ImageView ivSecondRule, ImageView ivThirdRule, ScrollView svRoot, TextView tvFirstRule, TextView tvFourthRule, TextView tvSecondRule, TextView tvThirdRule)
  {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.clLoginParent = clLoginParent;
    this.itConfirmNewPassword = itConfirmNewPassword;
    this.itNewPassword = itNewPassword;
    this.ivFirstRule = ivFirstRule;
    this.ivFourthRule = ivFourthRule;
    this.ivSecondRule = ivSecondRule;
    this.ivThirdRule = ivThirdRule;
    this.svRoot = svRoot;
    this.tvFirstRule = tvFirstRule;
    this.tvFourthRule = tvFourthRule;
    this.tvSecondRule = tvSecondRule;
    this.tvThirdRule = tvThirdRule;
  }

  /**
   * Returns rootView, not svRoot.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
