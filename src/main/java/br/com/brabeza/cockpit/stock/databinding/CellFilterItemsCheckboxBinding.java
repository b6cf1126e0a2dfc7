package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Despite the name, the single item view is a RadioButton, not a CheckBox.
 */
public final class CellFilterItemsCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton cbItem;

  /**
   * Stores the root and the one button as given.
   */
  public CellFilterItemsCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton cbItem) {
    this.rootView = rootView;
    this.cbItem = cbItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
