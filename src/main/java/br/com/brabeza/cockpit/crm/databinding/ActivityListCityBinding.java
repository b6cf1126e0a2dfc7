package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * City list binding with a LinearLayout root, holding a toolbar and a RecyclerView for choosing a
 * city.
 */
public final class ActivityListCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityCityScheduleToolbar;

  @NonNull
  public final RecyclerView listCityScheduleRecyclerView;

  public ActivityListCityBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityCityScheduleToolbar,
      @NonNull RecyclerView listCityScheduleRecyclerView) {
    this.rootView = rootView;
    this.activityCityScheduleToolbar = activityCityScheduleToolbar;
    this.listCityScheduleRecyclerView = listCityScheduleRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
