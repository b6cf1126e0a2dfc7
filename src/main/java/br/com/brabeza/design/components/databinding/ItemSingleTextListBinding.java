package br.com.brabeza.design.components.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores the row views as given; wmRootSelection is kept apart from rootView even if they refer to
 * the same layout.
 */
public final class ItemSingleTextListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView wmImage;

  public final LinearLayout wmRootSelection;

  public final TextView wmText;

  public ItemSingleTextListBinding(final LinearLayout rootView, final ImageView wmImage,
      final LinearLayout wmRootSelection, final TextView wmText) {
    this.rootView = rootView;
    this.wmImage = wmImage;
    this.wmRootSelection = wmRootSelection;
    this.wmText = wmText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
