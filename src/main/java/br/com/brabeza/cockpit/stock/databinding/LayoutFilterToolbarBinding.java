/*
 * Binds the layout_filter_toolbar layout: three ConstraintLayout containers and an ImageView under
 * a ConstraintLayout root. It can be inflated on its own, or bound to an already inflated include,
 * as FragmentConsultVehicleViewPagerBinding.bind does for its lyFilter view. bind checks the four
 * children in field order and throws a NullPointerException naming the first missing id. Any such
 * exception propagates into the enclosing bind that called it.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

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
   * Fields are filled by argument position: the fourth view argument becomes ivLayout. bind passes
   * changeLayout, clFilter, clOrder and ivLayout in that order.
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

  @NonNull
  public static LayoutFilterToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root, which bind casts to
    // ConstraintLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the descendants of the view passed in. When that view is an include's root,
      // only children inside the include are found.
      ConstraintLayout changeLayout = ViewBindings.findChildViewById(rootView, id = R.id.changeLayout);
      if (changeLayout == null) {
        break missingId;
      }
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id = R.id.clFilter);
      if (clFilter == null) {
        break missingId;
      }
      ConstraintLayout clOrder = ViewBindings.findChildViewById(rootView, id = R.id.clOrder);
      if (clOrder == null) {
        break missingId;
      }
      ImageView ivLayout = ViewBindings.findChildViewById(rootView, id = R.id.ivLayout);
      if (ivLayout == null) {
        break missingId;
      }
      // Reached only after all four lookups have succeeded. The cast requires the bound root to be
      // a ConstraintLayout.
      return new LayoutFilterToolbarBinding((ConstraintLayout) rootView, changeLayout, clFilter, clOrder, ivLayout);
    }
    // id holds the last attempted lookup, which is the failed one, and it is turned into its
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
