package br.com.brabeza.design.components.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root and its title TextView; no lookup or null check happens here.
 */
public final class ItemSelectionListTitleBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView wmTitleText;

  public ItemSelectionListTitleBinding(final LinearLayout rootView, final TextView wmTitleText) {
    this.rootView = rootView;
    this.wmTitleText = wmTitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
