/*
 * Holds typed references to the views of the activity_all_attachments layout: a LinearLayout root
 * with a toolbar, a RecyclerView and a FrameLayout named placeholder. inflate builds the tree and
 * delegates to bind, which resolves the children by id.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityAllAttachmentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final Toolbar activityToolbar;

  @NonNull
  public final FrameLayout placeholder;

  public ActivityAllAttachmentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull Toolbar activityToolbar,
      @NonNull FrameLayout placeholder) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.activityToolbar = activityToolbar;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here; when attaching is requested, addView does it, and that requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllAttachmentsBinding bind(@NonNull View rootView) {
    // The snake-case id activity_recycler_view maps to the camel-case field activityRecyclerView;
    // the other ids match their field names.
    return new ActivityAllAttachmentsBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.activity_recycler_view),
        (Toolbar) rootView.findViewById(R.id.activityToolbar),
        (FrameLayout) rootView.findViewById(R.id.placeholder));
  }
}
