package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a bottom sheet layout with a title and a list; every field is set once in the
 * constructor and never reassigned.
 */
public final class BottomSheetModalityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBottomSheet;

  @NonNull
  public final TextView tvTitleBottomSheet;

  /**
   * Takes already-inflated views and only stores them, so the caller must pass the views belonging
   * to the same layout.
   */
  public BottomSheetModalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBottomSheet, @NonNull TextView tvTitleBottomSheet) {
    this.rootView = rootView;
    this.rvBottomSheet = rvBottomSheet;
    this.tvTitleBottomSheet = tvTitleBottomSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
