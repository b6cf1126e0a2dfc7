/*
 * Binds layout_drop_down, whose content is inflated straight into a parent the caller must supply.
 * That parent becomes rootView, and the TextInputLayout and its edit text are looked up inside it.
 * No overload inflates detached, so a parent is always required.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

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

  @NonNull
  public static LayoutDropDownBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails with a named message before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind searches parent rather than
    // the view returned by inflate.
    inflater.inflate(R.layout.layout_drop_down, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDropDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wm_dropDown;
      // The layout is looked up before its edit text, so when both are missing the message names
      // wm_dropDown.
      TextInputLayout wmDropDown = ViewBindings.findChildViewById(rootView, id);
      if (wmDropDown == null) {
        break missingId;
      }
      id = R.id.wm_editDropDown;
      TextInputEditText wmEditDropDown = ViewBindings.findChildViewById(rootView, id);
      if (wmEditDropDown == null) {
        break missingId;
      }
      return new LayoutDropDownBinding(rootView, wmDropDown, wmEditDropDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
