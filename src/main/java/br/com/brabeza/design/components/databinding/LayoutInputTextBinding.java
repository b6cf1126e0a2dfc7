package br.com.brabeza.design.components.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.util.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * wmEditText sits inside wmInputText; both are stored as given, without checks.
 */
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
}
