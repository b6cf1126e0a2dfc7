/*
 * Wraps the inflated item_image_full_screen layout, whose root must be a FrameTouch holding an
 * ImageView with id imageView. inflate always inflates unattached and adds the root itself when
 * asked. bind fails with the missing id's resource name if the image is absent.
 */
package br.com.brabeza.design.imageslider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.design.imageslider.utils.FrameTouch;
import br.com.brabeza.webmotorsrevendedor.production.R;

/**
 * Binding of item_image_full_screen: a zoomable FrameTouch page holding the image.
 */
public final class ItemImageFullScreenBinding implements ViewBinding {
  public final FrameTouch rootView;

  public final ImageView imageView;

  public ItemImageFullScreenBinding(final FrameTouch rootView, final ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameTouch getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses the parent for layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_image_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFullScreenBinding bind(@NonNull View rootView) {
    int id = R.id.imageView;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Any other root type fails this cast.
    return new ItemImageFullScreenBinding((FrameTouch) rootView, imageView);
  }
}
