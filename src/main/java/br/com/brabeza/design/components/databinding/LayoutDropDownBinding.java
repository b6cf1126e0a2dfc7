package br.com.brabeza.design.components.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The root is typed as View, so it may be a merge-style container rather than the TextInputLayout
 * itself.
 */
public final class LayoutDropDownBinding implements ViewBinding {
  public final View rootView;

  public final TextInputLayout wmDropDown;

  public final TextInputEditText wmEditDropDown;

  public LayoutDropDownBinding(final View rootView, final TextInputLayout wmDropDown,
      final TextInputEditText wmEditDropDown) {
    this.rootView = rootView;
    this.wmDropDown = wmDropDown;
    this.wmEditDropDown = wmEditDropDown;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
