/*
 * Binds a reset-password form: two InputText fields, a WMButton, a ConstraintLayout, and four
 * ImageView and TextView pairs named for four rules, all in a ScrollView root. inflate produces
 * the tree and bind looks up twelve children by ID in a fixed order, failing fast with
 * NullPointerException on the first absent one. The root is bound twice, as rootView and as
 * svRoot, so through bind both fields point at the same ScrollView.
 */
package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.design.components.button.WMButton;

import br.com.brabeza.webmotorsrevendedor.production.R;
import br.com.brabeza.design.components.fields.InputText;

public final class ActivityLoginResetPasswordBinding implements ViewBinding
{
  /**
   * Refers to the same ScrollView object as svRoot when built through bind.
   */
  public final ScrollView rootView;
  public final WMButton btnResetPassword;
  public final ConstraintLayout clLoginParent;
  public final InputText itConfirmNewPassword;
  public final InputText itNewPassword;
  /**
   * The four ImageView fields pair with the four TextView fields by name only; this class does not
   * link them.
   */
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
   * Takes fourteen views and stores them as given; only bind checks that they exist.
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

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  public static ActivityLoginResetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the ScrollView root that bind casts;
    // attaching follows on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginResetPasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnResetPassword;
      WMButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }
      id = R.id.clLoginParent;
      ConstraintLayout clLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (clLoginParent == null) {
        break missingId;
      }
      id = R.id.itConfirmNewPassword;
      InputText itConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (itConfirmNewPassword == null) {
        break missingId;
      }
      id = R.id.itNewPassword;
      InputText itNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (itNewPassword == null) {
        break missingId;
      }
      // The rule images are looked up First, Fourth, Second, Third, the alphabetical order of
      // their IDs, so with several missing the earliest in this order is reported.
      id = R.id.ivFirstRule;
      ImageView ivFirstRule = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstRule == null) {
        break missingId;
      }
      id = R.id.ivFourthRule;
      ImageView ivFourthRule = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthRule == null) {
        break missingId;
      }
      id = R.id.ivSecondRule;
      ImageView ivSecondRule = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondRule == null) {
        break missingId;
      }
      id = R.id.ivThirdRule;
      ImageView ivThirdRule = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdRule == null) {
        break missingId;
      }
      // svRoot is taken from the root by cast, not by lookup, because findChildViewById searches
      // only the root's descendants; this step cannot break, but a non-ScrollView root throws
      // ClassCastException.
      ScrollView svRoot = (ScrollView) rootView;
      id = R.id.tvFirstRule;
      TextView tvFirstRule = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRule == null) {
        break missingId;
      }
      id = R.id.tvFourthRule;
      TextView tvFourthRule = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthRule == null) {
        break missingId;
      }
      id = R.id.tvSecondRule;
      TextView tvSecondRule = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondRule == null) {
        break missingId;
      }
      id = R.id.tvThirdRule;
      TextView tvThirdRule = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdRule == null) {
        break missingId;
      }

      return new ActivityLoginResetPasswordBinding((ScrollView) rootView, btnResetPassword, clLoginParent, itConfirmNewPassword, itNewPassword, ivFirstRule, ivFourthRule, ivSecondRule, ivThirdRule, svRoot, tvFirstRule, tvFourthRule, tvSecondRule, tvThirdRule);
    }
    // id here is the last one assigned, e.g. R.id.tvThirdRule if that was the only absent view,
    // and getResourceName turns it into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
