/*
 * Binding for the fragment_lgpd layout: a next button, two image views, a NestedScrollView and
 * title and term text views under a ConstraintLayout root. bind resolves the views in a fixed
 * order and stops at the first one that is absent, raising NullPointerException with its resource
 * name. inflate builds the layout and then delegates to bind.
 */
package br.com.brabeza.cockpit.lgpd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.webmotorsrevendedor.production.R;

import br.com.brabeza.design.components.button.WMButton;

public final class FragmentLgpdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WMButton btnLgpdNext;

  @NonNull
  public final ImageView ivErrorImage;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final NestedScrollView nsvLgpd;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitle;

  public FragmentLgpdBinding(@NonNull ConstraintLayout rootView, @NonNull WMButton btnLgpdNext,
      @NonNull ImageView ivErrorImage, @NonNull ImageView ivIcon,
      @NonNull NestedScrollView nsvLgpd, @NonNull TextView tvTerm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLgpdNext = btnLgpdNext;
    this.ivErrorImage = ivErrorImage;
    this.ivIcon = ivIcon;
    this.nsvLgpd = nsvLgpd;
    this.tvTerm = tvTerm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLgpdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to create layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLgpdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens afterwards through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lgpd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLgpdBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the code after the labeled block reports exactly the id that
    // failed.
    int id;
    missingId: {
      id = R.id.btn_lgpd_next;
      WMButton btnLgpdNext = ViewBindings.findChildViewById(rootView, id);
      if (btnLgpdNext == null) {
        break missingId;
      }

      id = R.id.iv_error_image;
      ImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.nsv_lgpd;
      NestedScrollView nsvLgpd = ViewBindings.findChildViewById(rootView, id);
      if (nsvLgpd == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all six lookups succeed; rootView must itself be a ConstraintLayout or the
      // cast throws.
      return new FragmentLgpdBinding((ConstraintLayout) rootView, btnLgpdNext, ivErrorImage, ivIcon, nsvLgpd, tvTerm, tvTitle);
    }
    // Only the first missing view is reported: if iv_icon is absent, tv_term and tv_title are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
