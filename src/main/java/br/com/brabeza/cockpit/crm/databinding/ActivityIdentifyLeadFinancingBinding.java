/*
 * Binds activity_identify_lead_financing to a ConstraintLayout root with a toolbar, a
 * RecyclerView, a SwipeRefreshLayout and a second ConstraintLayout. Construction runs inflate,
 * then bind, then the constructor, or bind alone for a tree inflated elsewhere. After that every
 * field is final and points into that one tree.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityIdentifyLeadFinancingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from R.id.activity_myfinancing_toolbar; the id is snake_case while the field is
   * camelCase, so renaming the id in the layout means changing the lookup in bind.
   */
  @NonNull
  public final Toolbar activityMyfinancingToolbar;

  @NonNull
  public final RecyclerView activityRecyclerViewIdentify;

  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  /**
   * Declared as ConstraintLayout, not Button, so listeners go on the container. The layout must
   * keep this view a ConstraintLayout, or the cast in bind fails.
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

  @NonNull
  public static ActivityIdentifyLeadFinancingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyLeadFinancingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identify_lead_financing, parent, false);
    // The view is attached after inflation, using the params the parent supplied; a null parent
    // here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifyLeadFinancingBinding bind(@NonNull View rootView) {
    return new ActivityIdentifyLeadFinancingBinding((ConstraintLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activity_myfinancing_toolbar),
        (RecyclerView) rootView.findViewById(R.id.activityRecyclerViewIdentify),
        (SwipeRefreshLayout) rootView.findViewById(R.id.activitySwipeRefreshLayout),
        (ConstraintLayout) rootView.findViewById(R.id.btnIdentifyLeadSimulateNow));
  }
}
