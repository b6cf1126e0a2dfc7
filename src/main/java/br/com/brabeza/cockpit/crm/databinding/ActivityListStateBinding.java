package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * State list binding with a LinearLayout root, holding a toolbar and a RecyclerView for choosing a
 * state.
 */
public final class ActivityListStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityStateScheduleToolbar;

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
}
