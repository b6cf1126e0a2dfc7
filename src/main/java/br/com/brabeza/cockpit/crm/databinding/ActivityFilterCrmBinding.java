package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a filter screen whose root is a DrawerLayout. Every field is final and set
 * once in the constructor, so a binding always points at the same view tree it was built with.
 */
public final class ActivityFilterCrmBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityFilterToolbar;

  @NonNull
  public final Button applyFilter;

  @NonNull
  public final Button cleanFilter;

  @NonNull
  public final RecyclerView listRecycler;

  public ActivityFilterCrmBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar activityFilterToolbar, @NonNull Button applyFilter,
      @NonNull Button cleanFilter, @NonNull RecyclerView listRecycler) {
    this.rootView = rootView;
    this.activityFilterToolbar = activityFilterToolbar;
    this.applyFilter = applyFilter;
    this.cleanFilter = cleanFilter;
    this.listRecycler = listRecycler;
  }

  /**
   * Returns the DrawerLayout passed in as rootView; callers pass this to setContentView, so
   * swapping the root type changes what the activity shows.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
