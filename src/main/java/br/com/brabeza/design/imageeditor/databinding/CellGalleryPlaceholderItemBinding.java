package br.com.brabeza.design.imageeditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a gallery placeholder cell, stored as given.
 */
public final class CellGalleryPlaceholderItemBinding implements ViewBinding
{
  public final LinearLayout rootView;
  public final ImageView galleryPlaceholderImage;
  public final LinearLayout llPlaceholder;

  /**
   * rootView and llPlaceholder share a type, so their argument order is not checked by the
   * compiler.
   */
  public CellGalleryPlaceholderItemBinding(LinearLayout rootView, ImageView galleryPlaceholderImage, LinearLayout llPlaceholder)
  {
    this.rootView = rootView;
    this.galleryPlaceholderImage = galleryPlaceholderImage;
    this.llPlaceholder = llPlaceholder;
  }

  /**
   * Returns the LinearLayout passed as rootView.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
