package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the channel list screen, with a DrawerLayout as root.
 */
public final class ActivityChannelsStoreFlowBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityChannelsListOptionsToolbar;

  @NonNull
  public final RecyclerView channelsListRecycler;

  /**
   * Stores the toolbar and recycler as given, with no lookup.
   */
  public ActivityChannelsStoreFlowBinding(@NonNull DrawerLayout rootView,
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
