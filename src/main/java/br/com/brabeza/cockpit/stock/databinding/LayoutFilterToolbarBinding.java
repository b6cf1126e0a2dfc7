package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the included filter toolbar, owned by
 * FragmentConsultVehicleViewPagerBinding.lyFilter.
 */
public final class LayoutFilterToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout changeLayout;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ImageView ivLayout;

  /**
   * The last argument is stored in ivLayout despite its name. Pass the layout-toggle icon in that
   * position.
   */
  public LayoutFilterToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout changeLayout, @NonNull ConstraintLayout clFilter,
      @NonNull ConstraintLayout clOrder, @NonNull ImageView ivFilter) {
    this.rootView = rootView;
    this.changeLayout = changeLayout;
    this.clFilter = clFilter;
    this.clOrder = clOrder;
    this.ivLayout = ivFilter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
