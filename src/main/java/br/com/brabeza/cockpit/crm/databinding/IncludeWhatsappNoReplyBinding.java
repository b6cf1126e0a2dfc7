package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root view, so the layout has no child that code refers to.
 */
public final class IncludeWhatsappNoReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IncludeWhatsappNoReplyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the single ConstraintLayout held here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
