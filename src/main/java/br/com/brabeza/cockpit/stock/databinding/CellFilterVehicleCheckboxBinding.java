/*
 * Binds the cell_filter_vehicle_checkbox layout: a ConstraintLayout root with a RecyclerView and a
 * title TextView. Both inflate overloads create the views and call bind, which finds each child by
 * id and throws an exception naming the first missing one.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellFilterVehicleCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the reference is held; no adapter or layout manager is set here, so callers configure the
   * list after binding.
   */
  @NonNull
  public final RecyclerView rvCheckbox;

  @NonNull
  public final TextView tvTitle;

  public CellFilterVehicleCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCheckbox, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCheckbox = rvCheckbox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFilterVehicleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFilterVehicleCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so bind receives the inflated root; attaching is manual and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_filter_vehicle_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFilterVehicleCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last searched, so a break leaves rvCheckbox if that view is absent,
    // else tvTitle.
    missingId: {
      RecyclerView rvCheckbox = ViewBindings.findChildViewById(rootView, id = R.id.rvCheckbox);
      if (rvCheckbox == null) {
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CellFilterVehicleCheckboxBinding((ConstraintLayout) rootView, rvCheckbox, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
