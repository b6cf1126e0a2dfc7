/*
 * Binds layout_input_text by inflating it into a required parent, treating that parent as
 * rootView, and then locating a CustomEditText and a TextInputLayout inside it.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.util.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LayoutInputTextBinding implements ViewBinding {
  public final View rootView;

  public final CustomEditText wmEditText;

  public final TextInputLayout wmInputText;

  public LayoutInputTextBinding(final View rootView, final CustomEditText wmEditText,
      final TextInputLayout wmInputText) {
    this.rootView = rootView;
    this.wmEditText = wmEditText;
    this.wmInputText = wmInputText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with a named NullPointerException before inflation if no parent is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent; bind then searches all of parent's children, including any
    // that were there before this call.
    inflater.inflate(R.layout.layout_input_text, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is checked before its layout, so when both are absent the message names
      // wm_editText.
      id = R.id.wm_editText;
      CustomEditText wmEditText = ViewBindings.findChildViewById(rootView, id);
      if (wmEditText == null) {
        break missingId;
      }
      id = R.id.wm_inputText;
      TextInputLayout wmInputText = ViewBindings.findChildViewById(rootView, id);
      if (wmInputText == null) {
        break missingId;
      }
      return new LayoutInputTextBinding(rootView, wmEditText, wmInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
