/*
 * Binds activity_list_state: a LinearLayout root, a toolbar and a RecyclerView, the same shape as
 * the city binding. inflate inflates and delegates to bind; bind wraps an already inflated root.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityListStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.activity_state_schedule_toolbar, snake_case unlike the field.
   */
  @NonNull
  public final Toolbar activityStateScheduleToolbar;

  /**
   * Bound from R.id.list_state_schedule_recycler_view; no adapter is set here.
   */
  @NonNull
  public final RecyclerView listStateScheduleRecyclerView;

  public ActivityListStateBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityStateScheduleToolbar,
      @NonNull RecyclerView listStateScheduleRecyclerView) {
    this.rootView = rootView;
    this.activityStateScheduleToolbar = activityStateScheduleToolbar;
    this.listStateScheduleRecyclerView = listStateScheduleRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params even when not attaching; with a null parent the root's layout
    // attributes are dropped.
    View root = inflater.inflate(R.layout.activity_list_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListStateBinding bind(@NonNull View rootView) {
    // Each cast must match the layout; a missing id leaves a null field.
    return new ActivityListStateBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activity_state_schedule_toolbar),
        (RecyclerView) rootView.findViewById(R.id.list_state_schedule_recycler_view));
  }
}
