/*
 * Binds activity_notes_crm: a LinearLayout root, a toolbar, a MaxLengthEditText from the core
 * legado components package and a Button. inflate builds the tree and calls bind. bind casts the
 * root and the three lookups and hands them to the constructor, which stores them in final fields.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.MaxLengthEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityNotesCrmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityNotescrmToolbar;

  /**
   * Typed MaxLengthEditText, so the layout must declare that class, or a subclass, at
   * R.id.fragmentObservationInput, or the cast in bind throws.
   */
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

  @NonNull
  public static ActivityNotesCrmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notes_crm, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesCrmBinding bind(@NonNull View rootView) {
    // A missing id leaves its field null despite @NonNull.
    return new ActivityNotesCrmBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityNotescrmToolbar),
        (MaxLengthEditText) rootView.findViewById(R.id.fragmentObservationInput),
        (Button) rootView.findViewById(R.id.notesActivityCrmOkButton));
  }
}
