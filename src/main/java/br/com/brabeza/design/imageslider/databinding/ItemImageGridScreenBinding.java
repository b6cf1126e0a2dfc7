/*
 * Binds a grid item layout whose ConstraintLayout root contains one required ImageView. inflate
 * passes the new root to bind, which looks the image up by ID and either wraps both views or
 * throws naming the missing ID.
 */
package br.com.brabeza.design.imageslider.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemImageGridScreenBinding implements ViewBinding
{
  public final ConstraintLayout rootView;
  public final ImageView imageView;

  public ItemImageGridScreenBinding(ConstraintLayout rootView, ImageView imageView)
  {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  @NonNull
  public static ItemImageGridScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGridScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when it is true the root is added here,
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.item_image_grid_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGridScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      // findChildViewById returns null when nothing below the root carries this ID, which sends
      // control to the exception after the block.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      return new ItemImageGridScreenBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
