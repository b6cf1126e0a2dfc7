/*
 * Binds the layout activity_tags_crm, exposing a toolbar, an OK button and a RecyclerView under a
 * LinearLayout root. Either inflate method builds the tree and passes it to bind, which resolves
 * the three children by id and constructs the holder. bind can also be called on a tree inflated
 * elsewhere.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityTagsCrmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityTagToolbar;

  @NonNull
  public final Button activityTagsOkButton;

  @NonNull
  public final RecyclerView listTagsRecyclerView;

  public ActivityTagsCrmBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityTagToolbar, @NonNull Button activityTagsOkButton,
      @NonNull RecyclerView listTagsRecyclerView) {
    this.rootView = rootView;
    this.activityTagToolbar = activityTagToolbar;
    this.activityTagsOkButton = activityTagsOkButton;
    this.listTagsRecyclerView = listTagsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. parent, when given, only supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tags_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsCrmBinding bind(@NonNull View rootView) {
    // No adapter or layout manager is set on the RecyclerView here; callers configure it after
    // binding.
    return new ActivityTagsCrmBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activity_tag_toolbar),
        (Button) rootView.findViewById(R.id.activity_tags_ok_button),
        (RecyclerView) rootView.findViewById(R.id.list_tags_recycler_view));
  }
}
