/*
 * Binds activity_schedule_crm: a ConstraintLayout root whose seventeen bound children are a
 * Toolbar, a nested ConstraintLayout, six EditTexts, six TextInputLayouts, a RecyclerView, a
 * Button and a plain View. bind finds each child by id and hands them, with the root, to the
 * constructor. inflate builds the tree from the layout, attaches it to a parent only when asked,
 * then calls bind, so every field is fixed once at bind time.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityScheduleCrmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar activitySchedulecrmToolbar;

    @NonNull
    public final ConstraintLayout clSuggestedHoursSchedule;

    @NonNull
    public final EditText etDataSchedule;

    @NonNull
    public final EditText etJustificationSchedule;

    @NonNull
    public final EditText etReasonSchedule;

    /**
     * A TextInputLayout field, looked up by its own id like the til fields rather than reached
     * through any EditText.
     */
    @NonNull
    public final TextInputLayout observationHitArea;

    /**
     * Found under observation_schedule; this field and scheduleTagsOkButton, found under
     * schedule_tags_ok_button, are the only ones here whose names differ from their ids.
     */
    @NonNull
    public final EditText observationSchedule;

    /**
     * Only the view is held; this binding sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView rvSuggestedHoursList;

    @NonNull
    public final Button scheduleTagsOkButton;

    @NonNull
    public final EditText teEndHourSchedule;

    @NonNull
    public final EditText teStartHourSchedule;

    /**
     * The til fields are separate TextInputLayout lookups; this binding reaches each EditText
     * through its own field, not through these layouts.
     */
    @NonNull
    public final TextInputLayout tilDataSchedule;

    @NonNull
    public final TextInputLayout tilEndHourSchedule;

    @NonNull
    public final TextInputLayout tilJustificationSchedule;

    @NonNull
    public final TextInputLayout tilReasonSchedule;

    @NonNull
    public final TextInputLayout tilStartHourSchedule;

    /**
     * Typed as plain View, so its cast in bind is a widening one and cannot fail.
     */
    @NonNull
    public final View vSuggestedHoursDivisor;

    /**
     * Takes the views in the same order bind looks them up; the six EditText and six
     * TextInputLayout parameters share types, so a misplaced argument compiles but binds the wrong
     * view.
     */
    public ActivityScheduleCrmBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar activitySchedulecrmToolbar,
            @NonNull ConstraintLayout clSuggestedHoursSchedule, @NonNull EditText etDataSchedule,
            @NonNull EditText etJustificationSchedule, @NonNull EditText etReasonSchedule,
            @NonNull TextInputLayout observationHitArea, @NonNull EditText observationSchedule,
            @NonNull RecyclerView rvSuggestedHoursList, @NonNull Button scheduleTagsOkButton,
            @NonNull EditText teEndHourSchedule, @NonNull EditText teStartHourSchedule,
            @NonNull TextInputLayout tilDataSchedule, @NonNull TextInputLayout tilEndHourSchedule,
            @NonNull TextInputLayout tilJustificationSchedule,
            @NonNull TextInputLayout tilReasonSchedule, @NonNull TextInputLayout tilStartHourSchedule,
            @NonNull View vSuggestedHoursDivisor) {
        this.rootView = rootView;
        this.activitySchedulecrmToolbar = activitySchedulecrmToolbar;
        this.clSuggestedHoursSchedule = clSuggestedHoursSchedule;
        this.etDataSchedule = etDataSchedule;
        this.etJustificationSchedule = etJustificationSchedule;
        this.etReasonSchedule = etReasonSchedule;
        this.observationHitArea = observationHitArea;
        this.observationSchedule = observationSchedule;
        this.rvSuggestedHoursList = rvSuggestedHoursList;
        this.scheduleTagsOkButton = scheduleTagsOkButton;
        this.teEndHourSchedule = teEndHourSchedule;
        this.teStartHourSchedule = teStartHourSchedule;
        this.tilDataSchedule = tilDataSchedule;
        this.tilEndHourSchedule = tilEndHourSchedule;
        this.tilJustificationSchedule = tilJustificationSchedule;
        this.tilReasonSchedule = tilReasonSchedule;
        this.tilStartHourSchedule = tilStartHourSchedule;
        this.vSuggestedHoursDivisor = vSuggestedHoursDivisor;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityScheduleCrmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the layout root that bind casts to ConstraintLayout; attaching
    // through inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_schedule_crm, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleCrmBinding bind(@NonNull View rootView) {
    // Lookups are not checked: a missing id leaves its field null, since the cast passes null
    // through, and a view of another type at an id throws ClassCastException at that cast.
    return new ActivityScheduleCrmBinding((ConstraintLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activitySchedulecrmToolbar),
        (ConstraintLayout) rootView.findViewById(R.id.clSuggestedHoursSchedule),
        (EditText) rootView.findViewById(R.id.etDataSchedule),
        (EditText) rootView.findViewById(R.id.etJustificationSchedule),
        (EditText) rootView.findViewById(R.id.etReasonSchedule),
        (TextInputLayout) rootView.findViewById(R.id.observationHitArea),
        (EditText) rootView.findViewById(R.id.observation_schedule),
        (RecyclerView) rootView.findViewById(R.id.rvSuggestedHoursList),
        (Button) rootView.findViewById(R.id.schedule_tags_ok_button),
        (EditText) rootView.findViewById(R.id.teEndHourSchedule),
        (EditText) rootView.findViewById(R.id.teStartHourSchedule),
        (TextInputLayout) rootView.findViewById(R.id.tilDataSchedule),
        (TextInputLayout) rootView.findViewById(R.id.tilEndHourSchedule),
        (TextInputLayout) rootView.findViewById(R.id.tilJustificationSchedule),
        (TextInputLayout) rootView.findViewById(R.id.tilReasonSchedule),
        (TextInputLayout) rootView.findViewById(R.id.tilStartHourSchedule),
        (View) rootView.findViewById(R.id.vSuggestedHoursDivisor));
  }
}
