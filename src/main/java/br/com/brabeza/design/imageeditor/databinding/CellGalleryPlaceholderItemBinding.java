/*
 * Binds the placeholder-cell layout, whose root is a LinearLayout holding one required ImageView.
 * inflate creates the view tree and passes it to bind, which finds the image by ID and throws
 * NullPointerException naming the ID if it is absent.
 */
package br.com.brabeza.design.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CellGalleryPlaceholderItemBinding implements ViewBinding
{
  /**
   * Same object as llPlaceholder; bind fills both from the one root view.
   */
  public final LinearLayout rootView;
  public final ImageView galleryPlaceholderImage;
  public final LinearLayout llPlaceholder;

  public CellGalleryPlaceholderItemBinding(LinearLayout rootView, ImageView galleryPlaceholderImage, LinearLayout llPlaceholder)
  {
    this.rootView = rootView;
    this.galleryPlaceholderImage = galleryPlaceholderImage;
    this.llPlaceholder = llPlaceholder;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  @NonNull
  public static CellGalleryPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGalleryPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed here; attaching happens below only on request, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.cell_gallery_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGalleryPlaceholderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.galleryPlaceholderImage;
      ImageView galleryPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryPlaceholderImage == null) {
        break missingId;
      }
      // The root is not searched by findChildViewById, so this view is obtained by casting; a root
      // of another type throws ClassCastException.
      LinearLayout llPlaceholder = (LinearLayout) rootView;
      return new CellGalleryPlaceholderItemBinding((LinearLayout) rootView, galleryPlaceholderImage, llPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
