/*
 * Binds the activity_parcel_select layout: a LinearLayout root holding a Toolbar and a
 * RecyclerView, each found by id once in bind and kept in a final field. Callers either use
 * inflate, which inflates and optionally attaches before binding, or call bind on a view they have
 * already inflated from that layout.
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

public final class ActivityParcelSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar activityParcelScheduleToolbar;

    @NonNull
    public final RecyclerView listParcelScheduleRecyclerView;

    public ActivityParcelSelectBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar activityParcelScheduleToolbar,
            @NonNull RecyclerView listParcelScheduleRecyclerView) {
        this.rootView = rootView;
        this.activityParcelScheduleToolbar = activityParcelScheduleToolbar;
        this.listParcelScheduleRecyclerView = listParcelScheduleRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityParcelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParcelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root itself; with attachToRoot true the inflater would
    // return the parent, and bind would receive the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_parcel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParcelSelectBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under rootView; an id with no match yields null, which
    // the cast passes through unchanged into the field.
    return new ActivityParcelSelectBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityParcelScheduleToolbar),
        (RecyclerView) rootView.findViewById(R.id.listParcelScheduleRecyclerView));
  }
}
