/*
 * Wraps the activity_channels_store_flow layout, a DrawerLayout root with one toolbar and one
 * RecyclerView. Callers get final references to both after a single lookup pass in bind.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityChannelsStoreFlowBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityChannelsListOptionsToolbar;

  @NonNull
  public final RecyclerView channelsListRecycler;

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
    // Returns the DrawerLayout root, which is the view to show or attach.
    return rootView;
  }

  @NonNull
  public static ActivityChannelsStoreFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelsStoreFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_channels_store_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelsStoreFlowBinding bind(@NonNull View rootView) {
    // The root view must be a DrawerLayout, and the two ids must resolve to a Toolbar and a
    // RecyclerView; otherwise the casts throw ClassCastException.
    return new ActivityChannelsStoreFlowBinding((DrawerLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityChannelsListOptionsToolbar),
        (RecyclerView) rootView.findViewById(R.id.channelsListRecycler));
  }
}
