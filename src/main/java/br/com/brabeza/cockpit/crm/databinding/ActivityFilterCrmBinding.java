/*
 * Binds the activity_filter_crm layout. inflate builds the view tree from the layout resource,
 * optionally attaches it to a parent, then hands the root to bind. bind casts the root to
 * DrawerLayout and looks up the toolbar, the two buttons and the RecyclerView by id. The resulting
 * object holds only final references, so it is a fixed snapshot of one inflated tree, shared by
 * whoever keeps it.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater take layout params from
    // parent without adding the view; the add happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_filter_crm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterCrmBinding bind(@NonNull View rootView) {
    return new ActivityFilterCrmBinding((DrawerLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityFilterToolbar),
        (Button) rootView.findViewById(R.id.applyFilter),
        (Button) rootView.findViewById(R.id.cleanFilter),
        (RecyclerView) rootView.findViewById(R.id.listRecycler));
  }
}
