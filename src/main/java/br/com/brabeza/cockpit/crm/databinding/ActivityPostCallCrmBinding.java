/*
 * Binds activity_post_call_crm: a ConstraintLayout root with a Toolbar, a nested ConstraintLayout,
 * an EditText, a Button, two TextViews and a bare View. The static inflate methods build the tree
 * and bind then fills every field by id, so each field holds the view found at bind time and keeps
 * it for the life of the binding. Binding a view from another layout either fails at the root cast
 * or leaves unmatched fields null.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityPostCallCrmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar activityPostCallCrmToolbar;

    @NonNull
    public final ConstraintLayout constraintLayoutSchedule;

    @NonNull
    public final EditText noteEditText;

    @NonNull
    public final Button postCallButton;

    @NonNull
    public final TextView scheduleData;

    @NonNull
    public final TextView textMotive;

    /**
     * Typed only as View, so callers get no widget-specific methods from it without a cast of
     * their own.
     */
    @NonNull
    public final View view8;

    public ActivityPostCallCrmBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar activityPostCallCrmToolbar,
            @NonNull ConstraintLayout constraintLayoutSchedule, @NonNull EditText noteEditText,
            @NonNull Button postCallButton, @NonNull TextView scheduleData,
            @NonNull TextView textMotive, @NonNull View view8) {
        this.rootView = rootView;
        this.activityPostCallCrmToolbar = activityPostCallCrmToolbar;
        this.constraintLayoutSchedule = constraintLayoutSchedule;
        this.noteEditText = noteEditText;
        this.postCallButton = postCallButton;
        this.scheduleData = scheduleData;
        this.textMotive = textMotive;
        this.view8 = view8;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityPostCallCrmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root then gets no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostCallCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_post_call_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostCallCrmBinding bind(@NonNull View rootView) {
    // Lookups run in constructor-parameter order; the final (View) cast is a widening one and
    // cannot fail.
    return new ActivityPostCallCrmBinding((ConstraintLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityPostCallCrmToolbar),
        (ConstraintLayout) rootView.findViewById(R.id.constraintLayoutSchedule),
        (EditText) rootView.findViewById(R.id.noteEditText),
        (Button) rootView.findViewById(R.id.postCallButton),
        (TextView) rootView.findViewById(R.id.scheduleData),
        (TextView) rootView.findViewById(R.id.textMotive),
        (View) rootView.findViewById(R.id.view8));
  }
}
