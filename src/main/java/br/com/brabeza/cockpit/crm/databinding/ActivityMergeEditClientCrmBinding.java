/*
 * Binds activity_merge_edit_client_crm: a LinearLayout root, a toolbar, a Button, a RecyclerView
 * and a TextView. inflate creates the tree and calls bind, which looks each view up by an id equal
 * to its field name and passes them to the constructor in declaration order. The holder keeps only
 * final references, so it reflects one tree and never queries it again.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityMergeEditClientCrmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityClientecrmMergeToolbar;

  @NonNull
  public final Button buttonMergeOk;

  @NonNull
  public final RecyclerView recyclerMergedClient;

  @NonNull
  public final TextView textViewMerge;

  /**
   * Every argument here has a distinct type, so a swapped pair would fail to compile; keep bind's
   * order in step when adding a view.
   */
  public ActivityMergeEditClientCrmBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityClientecrmMergeToolbar, @NonNull Button buttonMergeOk,
      @NonNull RecyclerView recyclerMergedClient, @NonNull TextView textViewMerge) {
    this.rootView = rootView;
    this.activityClientecrmMergeToolbar = activityClientecrmMergeToolbar;
    this.buttonMergeOk = buttonMergeOk;
    this.recyclerMergedClient = recyclerMergedClient;
    this.textViewMerge = textViewMerge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeEditClientCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeEditClientCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_merge_edit_client_crm, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeEditClientCrmBinding bind(@NonNull View rootView) {
    // Throws ClassCastException on a type mismatch; a missing id gives null.
    return new ActivityMergeEditClientCrmBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityClientecrmMergeToolbar),
        (Button) rootView.findViewById(R.id.buttonMergeOk),
        (RecyclerView) rootView.findViewById(R.id.recyclerMergedClient),
        (TextView) rootView.findViewById(R.id.textViewMerge));
  }
}
