/*
 * Binds activity_list_brands: a DrawerLayout root, a toolbar and a RecyclerView. inflate builds
 * the tree and calls bind, which casts the root and looks up the other two by id. The holder then
 * keeps those three references for its lifetime.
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

public final class ActivityListBrandsBinding implements ViewBinding {
  /**
   * Typed as DrawerLayout, so the View returned by getRoot is this same object, with the narrower
   * type available here.
   */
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

  @NonNull
  public static ActivityListBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBrandsBinding bind(@NonNull View rootView) {
    // Casting to DrawerLayout fails if the layout's root element changes class; each lookup
    // returns null instead of failing when its id is absent.
    return new ActivityListBrandsBinding((DrawerLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityBrandsToolbar),
        (RecyclerView) rootView.findViewById(R.id.listBrandsRecycler));
  }
}
