package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Brand picker binding with a DrawerLayout root; both child references are fixed after
 * construction.
 */
public final class ActivityListBrandsBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityBrandsToolbar;

  @NonNull
  public final RecyclerView listBrandsRecycler;

  public ActivityListBrandsBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar activityBrandsToolbar, @NonNull RecyclerView listBrandsRecycler) {
    this.rootView = rootView;
    this.activityBrandsToolbar = activityBrandsToolbar;
    this.listBrandsRecycler = listBrandsRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
