package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only child is a FrameLayout, used as a container into which another view or
 * fragment is placed.
 */
public final class ActivityLgpdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLgpd;

  public ActivityLgpdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLgpd) {
    this.rootView = rootView;
    this.flLgpd = flLgpd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
