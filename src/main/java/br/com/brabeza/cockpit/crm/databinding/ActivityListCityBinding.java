/*
 * Binds activity_list_city: a LinearLayout root, a toolbar and a RecyclerView, built through
 * inflate or bind and then read through final fields. inflate always goes through bind, so both
 * paths produce the same holder.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityListCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.activity_city_schedule_toolbar; the snake_case id differs from the field's
   * camelCase name.
   */
  @NonNull
  public final Toolbar activityCityScheduleToolbar;

  /**
   * Looked up by R.id.list_city_schedule_recycler_view, again snake_case unlike the field.
   */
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

  @NonNull
  public static ActivityListCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_city, parent, false);
    // The root is added only when attachToParent is true; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListCityBinding bind(@NonNull View rootView) {
    // A wrong root type throws ClassCastException; a missing id gives a null field.
    return new ActivityListCityBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activity_city_schedule_toolbar),
        (RecyclerView) rootView.findViewById(R.id.list_city_schedule_recycler_view));
  }
}
