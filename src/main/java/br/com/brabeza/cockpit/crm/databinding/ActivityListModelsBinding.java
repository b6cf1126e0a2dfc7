package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Model picker binding with a DrawerLayout root; the toolbar and list references never change
 * after construction.
 */
public final class ActivityListModelsBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityModelsToolbar;

  @NonNull
  public final RecyclerView listModelsRecycler;

  public ActivityListModelsBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar activityModelsToolbar, @NonNull RecyclerView listModelsRecycler) {
    this.rootView = rootView;
    this.activityModelsToolbar = activityModelsToolbar;
    this.listModelsRecycler = listModelsRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
