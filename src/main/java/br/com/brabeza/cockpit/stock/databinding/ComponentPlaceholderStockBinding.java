/*
 * Binds an already inflated placeholder view tree, a ConstraintLayout root with an image and two
 * TextViews, to typed fields. It offers bind only, with no inflate method, so the caller must
 * inflate or include the layout. bind finds the children by snake_case ids and throws an exception
 * naming the first one missing.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.webmotorsrevendedor.production.R;

import androidx.viewbinding.ViewBindings;

public final class ComponentPlaceholderStockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final TextView textPlaceholder;

  @NonNull
  public final TextView titlePlaceholder;

  /**
   * Unlike the other bindings, rootView is the last parameter, after the three child views.
   */
  public ComponentPlaceholderStockBinding(@NonNull ImageView imagePlaceholder,
      @NonNull TextView textPlaceholder, @NonNull TextView titlePlaceholder,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.imagePlaceholder = imagePlaceholder;
    this.textPlaceholder = textPlaceholder;
    this.titlePlaceholder = titlePlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlaceholderStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView imagePlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.image_placeholder);
      if (imagePlaceholder == null) {
        break missingId;
      }
      // The cast comes after the first lookup. A missing image_placeholder is therefore reported
      // as a missing view before a wrong root class could throw ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      TextView textPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.text_placeholder);
      if (textPlaceholder == null) {
        break missingId;
      }
      TextView titlePlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.title_placeholder);
      if (titlePlaceholder == null) {
        break missingId;
      }
      return new ComponentPlaceholderStockBinding(imagePlaceholder, textPlaceholder,
          titlePlaceholder, rootLayout);
    }
    // id holds the last searched id, so the message names text_placeholder when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
