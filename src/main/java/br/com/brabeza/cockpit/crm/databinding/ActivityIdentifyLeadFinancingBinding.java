package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a lead identification screen. The RecyclerView and SwipeRefreshLayout are separate
 * fields, so refresh state and list content are driven independently.
 */
public final class ActivityIdentifyLeadFinancingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar activityMyfinancingToolbar;

  @NonNull
  public final RecyclerView activityRecyclerViewIdentify;

  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  /**
   * The simulate action is a ConstraintLayout rather than a Button, so click handling must be set
   * on this container.
   */
  @NonNull
  public final ConstraintLayout btnIdentifyLeadSimulateNow;

  public ActivityIdentifyLeadFinancingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar activityMyfinancingToolbar,
      @NonNull RecyclerView activityRecyclerViewIdentify,
      @NonNull SwipeRefreshLayout activitySwipeRefreshLayout,
      @NonNull ConstraintLayout btnIdentifyLeadSimulateNow) {
    this.rootView = rootView;
    this.activityMyfinancingToolbar = activityMyfinancingToolbar;
    this.activityRecyclerViewIdentify = activityRecyclerViewIdentify;
    this.activitySwipeRefreshLayout = activitySwipeRefreshLayout;
    this.btnIdentifyLeadSimulateNow = btnIdentifyLeadSimulateNow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
