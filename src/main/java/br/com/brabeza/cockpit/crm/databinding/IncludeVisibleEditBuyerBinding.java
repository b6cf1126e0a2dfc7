/*
 * Binds the ten child views of include_visible_edit_buyer under a ConstraintLayout root: four
 * EditTexts, four TextInputLayouts and two TextViews. inflate creates the tree from that layout
 * and hands the root to bind, and bind can also be called directly on an existing root. Each
 * lookup happens once, at bind time. Callers can then use the fields without further searches, but
 * the fields refer only to the views present when bind ran.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IncludeVisibleEditBuyerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout birthDateInput;

  @NonNull
  public final EditText birthText;

  @NonNull
  public final TextView clientButton;

  @NonNull
  public final TextInputLayout cpfInputLayout;

  @NonNull
  public final EditText cpfText;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final TextInputLayout inputEmailClient;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final TextView otherClientButton;

  /**
   * Parameters are in the alphabetical order of their ids, matching the argument order in bind.
   * With four TextInputLayouts and four EditTexts, a mismatch would compile yet cross-wire the
   * fields.
   */
  public IncludeVisibleEditBuyerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout birthDateInput, @NonNull EditText birthText,
      @NonNull TextView clientButton, @NonNull TextInputLayout cpfInputLayout,
      @NonNull EditText cpfText, @NonNull EditText emailText,
      @NonNull TextInputLayout inputEmailClient, @NonNull TextInputLayout inputName,
      @NonNull EditText nameText, @NonNull TextView otherClientButton) {
    this.rootView = rootView;
    this.birthDateInput = birthDateInput;
    this.birthText = birthText;
    this.clientButton = clientButton;
    this.cpfInputLayout = cpfInputLayout;
    this.cpfText = cpfText;
    this.emailText = emailText;
    this.inputEmailClient = inputEmailClient;
    this.inputName = inputName;
    this.nameText = nameText;
    this.otherClientButton = otherClientButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root that inflate created or bind received; this is the view a caller places in
    // its hierarchy.
    return rootView;
  }

  @NonNull
  public static IncludeVisibleEditBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller attaches later; no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVisibleEditBuyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; the optional addView below is the only attachment step.
    View root = inflater.inflate(R.layout.include_visible_edit_buyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVisibleEditBuyerBinding bind(@NonNull View rootView) {
    return new IncludeVisibleEditBuyerBinding((ConstraintLayout) rootView,
        (TextInputLayout) rootView.findViewById(R.id.birthDateInput),
        (EditText) rootView.findViewById(R.id.birthText),
        (TextView) rootView.findViewById(R.id.clientButton),
        (TextInputLayout) rootView.findViewById(R.id.cpfInputLayout),
        (EditText) rootView.findViewById(R.id.cpfText),
        (EditText) rootView.findViewById(R.id.emailText),
        (TextInputLayout) rootView.findViewById(R.id.inputEmailClient),
        (TextInputLayout) rootView.findViewById(R.id.inputName),
        (EditText) rootView.findViewById(R.id.nameText),
        (TextView) rootView.findViewById(R.id.otherClientButton));
  }
}
