package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list-options screen with a toolbar and one RecyclerView under a DrawerLayout root.
 * Fields are final and never reassigned after construction.
 */
public final class ActivityFilterListOptionsBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityChannelsListOptionsToolbar;

  @NonNull
  public final RecyclerView channelsListRecycler;

  public ActivityFilterListOptionsBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar activityChannelsListOptionsToolbar,
      @NonNull RecyclerView channelsListRecycler) {
    this.rootView = rootView;
    this.activityChannelsListOptionsToolbar = activityChannelsListOptionsToolbar;
    this.channelsListRecycler = channelsListRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
