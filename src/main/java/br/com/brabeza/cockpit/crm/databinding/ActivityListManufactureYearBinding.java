package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Manufacture-year list binding. Its toolbar field uses the same name as the one in
 * ActivityFilterCrmBinding, but the two are separate views.
 */
public final class ActivityListManufactureYearBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityFilterToolbar;

  @NonNull
  public final RecyclerView listYearRecycler;

  public ActivityListManufactureYearBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar activityFilterToolbar, @NonNull RecyclerView listYearRecycler) {
    this.rootView = rootView;
    this.activityFilterToolbar = activityFilterToolbar;
    this.listYearRecycler = listYearRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
