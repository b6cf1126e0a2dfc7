package br.com.brabeza.design.imageslider.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one grid item: a root layout and the image it shows.
 */
public final class ItemImageGridScreenBinding implements ViewBinding
{
  public final ConstraintLayout rootView;
  public final ImageView imageView;

  /**
   * Both views are stored as passed in, with no null checks.
   */
  public ItemImageGridScreenBinding(ConstraintLayout rootView, ImageView imageView)
  {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  /**
   * Returns the ConstraintLayout passed as rootView.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
