/*
 * Holds typed references to the views of the bottom_sheet layout: three buttons and two policy
 * checkboxes under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind
 * looks up every view by id and throws if any is absent, so a binding that gets built never holds
 * a null field.
 */
package br.com.brabeza.cockpit.lgpd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.webmotorsrevendedor.production.R;

import br.com.brabeza.design.components.button.WMButton;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WMButton btnAcceptTerms;

  @NonNull
  public final WMButton btnDeclineTerms;

  @NonNull
  public final WMButton btnDoubts;

  @NonNull
  public final CheckBox cbCookiesPolicy;

  @NonNull
  public final CheckBox cbPrivacyPolicy;

  public BottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull WMButton btnAcceptTerms,
      @NonNull WMButton btnDeclineTerms, @NonNull WMButton btnDoubts,
      @NonNull CheckBox cbCookiesPolicy, @NonNull CheckBox cbPrivacyPolicy) {
    this.rootView = rootView;
    this.btnAcceptTerms = btnAcceptTerms;
    this.btnDeclineTerms = btnDeclineTerms;
    this.btnDoubts = btnDoubts;
    this.cbCookiesPolicy = cbCookiesPolicy;
    this.cbPrivacyPolicy = cbPrivacyPolicy;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand, so a true flag
    // with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_accept_terms;
      WMButton btnAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptTerms == null) {
        break missingId;
      }

      id = R.id.btn_decline_terms;
      WMButton btnDeclineTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineTerms == null) {
        break missingId;
      }

      id = R.id.btn_doubts;
      WMButton btnDoubts = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubts == null) {
        break missingId;
      }

      id = R.id.cb_cookies_policy;
      CheckBox cbCookiesPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbCookiesPolicy == null) {
        break missingId;
      }

      id = R.id.cb_privacy_policy;
      CheckBox cbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyPolicy == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BottomSheetBinding((ConstraintLayout) rootView, btnAcceptTerms, btnDeclineTerms, btnDoubts, cbCookiesPolicy, cbPrivacyPolicy);
    }
    // For example, if btn_accept_terms is found but btn_decline_terms is not, the message names
    // btn_decline_terms and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
