/*
 * Binds activity_list_versions: a DrawerLayout root, a toolbar and a RecyclerView, obtained via
 * inflate or bind and exposed through final fields. getRoot returns the DrawerLayout as a plain
 * View.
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

public final class ActivityListVersionsBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityVersionsToolbar;

  /**
   * Found by R.id.listVersionsRecycler anywhere below the root; the binding only exposes it and
   * configures nothing.
   */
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

  @NonNull
  public static ActivityListVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListVersionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes attachToRoot false; the flag below decides whether addView runs, and
    // parent must be non-null if it is true.
    View root = inflater.inflate(R.layout.activity_list_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListVersionsBinding bind(@NonNull View rootView) {
    // A root of another class throws ClassCastException; lookups are not null-checked.
    return new ActivityListVersionsBinding((DrawerLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityVersionsToolbar),
        (RecyclerView) rootView.findViewById(R.id.listVersionsRecycler));
  }
}
