/*
 * Binds one menu item layout made of an image, a CustomTextView and two separators inside a
 * LinearLayout root. The constructor stores each view once in a public final field, and getRoot
 * returns the root.
 */
package br.com.brabeza.cockpit.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;

public final class StyleGuideComponentMenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout firstSeparator;

  @NonNull
  public final ImageView menuItemImage;

  /**
   * This is a plain View rather than a ViewGroup, unlike firstSeparator, which is a
   * RelativeLayout, so it cannot hold child views.
   */
  @NonNull
  public final View menuItemSeparator;

  @NonNull
  public final CustomTextView menuItemText;

  public StyleGuideComponentMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout firstSeparator, @NonNull ImageView menuItemImage,
      @NonNull View menuItemSeparator, @NonNull CustomTextView menuItemText) {
    this.rootView = rootView;
    this.firstSeparator = firstSeparator;
    this.menuItemImage = menuItemImage;
    this.menuItemSeparator = menuItemSeparator;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
