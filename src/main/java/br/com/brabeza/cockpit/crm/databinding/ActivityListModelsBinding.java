/*
 * Binds activity_list_models to a DrawerLayout root, a toolbar and a RecyclerView. inflate and
 * bind both end in the constructor, which only stores the three references; nothing is looked up
 * after construction.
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

public final class ActivityListModelsBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityModelsToolbar;

  /**
   * Bound from R.id.listModelsRecycler; the binding sets no adapter or layout manager, so the
   * caller must.
   */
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

  @NonNull
  public static ActivityListModelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached; the caller must then place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListModelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_models, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListModelsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root or either view has a different class in the layout;
    // the field is null if an id is missing.
    return new ActivityListModelsBinding((DrawerLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityModelsToolbar),
        (RecyclerView) rootView.findViewById(R.id.listModelsRecycler));
  }
}
