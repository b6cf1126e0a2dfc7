/*
 * Binds the cell_modality_bottom_sheet layout: a ConstraintLayout root, an inner ConstraintLayout,
 * and title and subtitle TextViews. The inflate overloads create the views and pass them to bind,
 * which finds each child by id and throws an exception naming the first one missing.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellModalityBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id under rootView rather than taken from the root, so it is a separate nested layout
   * and a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvSubTitle comes before tvTitle in the parameters. Both are TextView, so a swapped call still
   * compiles.
   */
  public CellModalityBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellModalityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellModalityBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_modality_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellModalityBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Search order is clRootView, tvSubTitle, tvTitle. id holds the current one, so a break leaves
    // the first missing id; when only tvSubTitle is absent, the message names it.
    missingId: {
      ConstraintLayout clRootView = ViewBindings.findChildViewById(rootView, id = R.id.clRootView);
      if (clRootView == null) {
        break missingId;
      }
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      return new CellModalityBottomSheetBinding((ConstraintLayout) rootView, clRootView, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
