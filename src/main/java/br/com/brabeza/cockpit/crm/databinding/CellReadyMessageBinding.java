package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This cell binds only a single title text view besides its root.
 */
public final class CellReadyMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReadyMessageTitle;

  /**
   * Both arguments must be non-null, because the fields are final and annotated as such.
   */
  public CellReadyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReadyMessageTitle) {
    this.rootView = rootView;
    this.tvReadyMessageTitle = tvReadyMessageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
