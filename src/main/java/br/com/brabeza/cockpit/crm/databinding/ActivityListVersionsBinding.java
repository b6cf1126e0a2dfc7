package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Version picker binding with a DrawerLayout root, holding one toolbar and one list that are fixed
 * at construction.
 */
public final class ActivityListVersionsBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityVersionsToolbar;

  @NonNull
  public final RecyclerView listVersionsRecycler;

  public ActivityListVersionsBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar activityVersionsToolbar, @NonNull RecyclerView listVersionsRecycler) {
    this.rootView = rootView;
    this.activityVersionsToolbar = activityVersionsToolbar;
    this.listVersionsRecycler = listVersionsRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
