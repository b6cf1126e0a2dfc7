package br.com.brabeza.cockpit.lgpd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * View binding for the LGPD screen, with a title, the term text in a scroll view, an icon, an
 * error image and a next button.
 */
public final class FragmentLgpdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WMButton btnLgpdNext;

  @NonNull
  public final ImageView ivErrorImage;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Scroll container for the term text.
   */
  @NonNull
  public final NestedScrollView nsvLgpd;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every argument must be non-null; the references are stored without copying or checking.
   */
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

}
