/*
 * Gives final references to the views of the activity_delete_schedule layout: a ConstraintLayout
 * root with a toolbar, a TextView, an EditText and a Button. Instances come from inflate or bind,
 * and the constructor only stores what bind found.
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

public final class ActivityDeleteScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btDeleteSchedule;

  /**
   * The EditText is the only editable view here; reading its text is left to the caller.
   */
  @NonNull
  public final EditText etDeleteReasonSchedule;

  @NonNull
  public final Toolbar tTitleDeleteSchedule;

  @NonNull
  public final TextView tvDeleteAsk;

  public ActivityDeleteScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDeleteSchedule, @NonNull EditText etDeleteReasonSchedule,
      @NonNull Toolbar tTitleDeleteSchedule, @NonNull TextView tvDeleteAsk) {
    this.rootView = rootView;
    this.btDeleteSchedule = btDeleteSchedule;
    this.etDeleteReasonSchedule = etDeleteReasonSchedule;
    this.tTitleDeleteSchedule = tTitleDeleteSchedule;
    this.tvDeleteAsk = tvDeleteAsk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_delete_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteScheduleBinding bind(@NonNull View rootView) {
    // Resolves the four children by id and casts each to its field type; the root itself must be a
    // ConstraintLayout.
    return new ActivityDeleteScheduleBinding((ConstraintLayout) rootView,
        (Button) rootView.findViewById(R.id.btDeleteSchedule),
        (EditText) rootView.findViewById(R.id.etDeleteReasonSchedule),
        (Toolbar) rootView.findViewById(R.id.tTitleDeleteSchedule),
        (TextView) rootView.findViewById(R.id.tvDeleteAsk));
  }
}
