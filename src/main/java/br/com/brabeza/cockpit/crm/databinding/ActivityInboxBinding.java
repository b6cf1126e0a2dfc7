/*
 * Binds activity_inbox: a LinearLayout root, a RecyclerView, a SwipeRefreshLayout, a toolbar and a
 * FrameLayout. inflate produces the tree and delegates to bind. bind performs one findViewById per
 * field and passes the results straight to the constructor. getRoot gives back the LinearLayout.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityInboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.activity_recycler_view, whose snake_case name differs from the field.
   */
  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  @NonNull
  public final Toolbar activityToolbar;

  /**
   * Typed as FrameLayout; if the layout changes this view to another container class, the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout placeholder;

  public ActivityInboxBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView,
      @NonNull SwipeRefreshLayout activitySwipeRefreshLayout, @NonNull Toolbar activityToolbar,
      @NonNull FrameLayout placeholder) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.activitySwipeRefreshLayout = activitySwipeRefreshLayout;
    this.activityToolbar = activityToolbar;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes from the file are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxBinding bind(@NonNull View rootView) {
    return new ActivityInboxBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.activity_recycler_view),
        (SwipeRefreshLayout) rootView.findViewById(R.id.activitySwipeRefreshLayout),
        (Toolbar) rootView.findViewById(R.id.activityToolbar),
        (FrameLayout) rootView.findViewById(R.id.placeholder));
  }
}
