/*
 * Binds activity_lgpd: a ConstraintLayout root containing one FrameLayout, reached through inflate
 * or bind; getRoot returns the ConstraintLayout.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityLgpdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child reference; bind finds it by R.id.flLgpd anywhere under the root, and a missing
   * id leaves it null.
   */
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

  @NonNull
  public static ActivityLgpdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLgpdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params; attachment waits for the flag.
    View root = inflater.inflate(R.layout.activity_lgpd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLgpdBinding bind(@NonNull View rootView) {
    // The root cast requires the layout's top element to be a ConstraintLayout; any other root
    // type throws ClassCastException.
    return new ActivityLgpdBinding((ConstraintLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.flLgpd));
  }
}
