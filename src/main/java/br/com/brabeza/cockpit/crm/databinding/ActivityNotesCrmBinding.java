package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.MaxLengthEditText;

/**
 * Notes binding whose input is a MaxLengthEditText, so any length limit comes from that component,
 * not from this class.
 */
public final class ActivityNotesCrmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityNotescrmToolbar;

  @NonNull
  public final MaxLengthEditText fragmentObservationInput;

  @NonNull
  public final Button notesActivityCrmOkButton;

  public ActivityNotesCrmBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityNotescrmToolbar,
      @NonNull MaxLengthEditText fragmentObservationInput,
      @NonNull Button notesActivityCrmOkButton) {
    this.rootView = rootView;
    this.activityNotescrmToolbar = activityNotescrmToolbar;
    this.fragmentObservationInput = fragmentObservationInput;
    this.notesActivityCrmOkButton = notesActivityCrmOkButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
