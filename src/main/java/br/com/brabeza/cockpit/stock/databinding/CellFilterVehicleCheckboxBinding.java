package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a filter block made of a title and a RecyclerView of options.
 */
public final class CellFilterVehicleCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCheckbox;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views only; the caller supplies a RecyclerView that still needs its own
   * adapter and layout manager.
   */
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
}
