/*
 * Binds activity_filter_list_options to a holder with its DrawerLayout root, a toolbar and a
 * RecyclerView. The holder is reached through inflate, which inflates and may attach, or through
 * bind on a view already inflated. The field names do not follow the layout name, but the ids
 * passed to findViewById match the field names exactly.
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

  @NonNull
  public static ActivityFilterListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout params from a container
    // and is never attached; the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterListOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_list_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterListOptionsBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException if the layout's root is not a DrawerLayout, or if an
    // id points to a view of another type.
    return new ActivityFilterListOptionsBinding((DrawerLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityChannelsListOptionsToolbar),
        (RecyclerView) rootView.findViewById(R.id.channelsListRecycler));
  }
}
