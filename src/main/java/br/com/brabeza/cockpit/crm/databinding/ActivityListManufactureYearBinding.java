/*
 * Binds activity_list_manufacture_year: a DrawerLayout root, a toolbar and a RecyclerView. The
 * holder comes either from inflate, which inflates and may attach before delegating to bind, or
 * from bind alone.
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

public final class ActivityListManufactureYearBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * This binding uses the same field name and id as the filter-crm binding. Lookups are scoped to
   * this root, so the shared id name does not cause one layout's toolbar to be found in the other.
   */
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

  @NonNull
  public static ActivityListManufactureYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListManufactureYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent here only shapes the root's layout params; attachment is a separate step.
    View root = inflater.inflate(R.layout.activity_list_manufacture_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListManufactureYearBinding bind(@NonNull View rootView) {
    // Lookups are not null-checked, so R.id.listYearRecycler must exist in this layout.
    return new ActivityListManufactureYearBinding((DrawerLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityFilterToolbar),
        (RecyclerView) rootView.findViewById(R.id.listYearRecycler));
  }
}
