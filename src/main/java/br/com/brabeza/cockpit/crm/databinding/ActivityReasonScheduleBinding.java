/*
 * Binds activity_reason_schedule: a LinearLayout root, a Toolbar and a RecyclerView, each stored
 * in a final field by bind. Callers either use inflate, which builds the tree from the layout and
 * optionally attaches it to a parent before binding, or call bind on a root they inflated
 * themselves.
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

public final class ActivityReasonScheduleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar activityReasonScheduleToolbar;

    @NonNull
    public final RecyclerView listReasonScheduleRecyclerView;

    /**
     * Stores the views as passed and does no lookup; bind is the path that builds one from a view
     * tree.
     */
    public ActivityReasonScheduleBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar activityReasonScheduleToolbar,
            @NonNull RecyclerView listReasonScheduleRecyclerView) {
        this.rootView = rootView;
        this.activityReasonScheduleToolbar = activityReasonScheduleToolbar;
        this.listReasonScheduleRecyclerView = listReasonScheduleRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityReasonScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReasonScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reason_schedule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; inflate(inflater) passes null and false and so never reaches
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReasonScheduleBinding bind(@NonNull View rootView) {
    return new ActivityReasonScheduleBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityReasonScheduleToolbar),
        (RecyclerView) rootView.findViewById(R.id.listReasonScheduleRecyclerView));
  }
}
