package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an error message cell with an image, a title and a description.
 */
public final class CellErrorChannelMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvDescriptionError;

  @NonNull
  public final TextView tvTitleError;

  /**
   * Parameter order is root, image, description, title, so the two TextView arguments are easy to
   * swap without a compile error.
   */
  public CellErrorChannelMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivError, @NonNull TextView tvDescriptionError,
      @NonNull TextView tvTitleError) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvDescriptionError = tvDescriptionError;
    this.tvTitleError = tvTitleError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
