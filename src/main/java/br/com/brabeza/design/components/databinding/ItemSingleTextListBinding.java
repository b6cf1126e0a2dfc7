/*
 * Binds item_single_text_list, a LinearLayout root with an ImageView and a TextView. bind checks
 * wmImage first, then wmText, and reuses the root as wmRootSelection. The inflate overloads create
 * the view detached and always finish in bind.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ItemSingleTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleTextListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent only for layout params; attaching, when asked, is a separate addView
    // call.
    View root = inflater.inflate(R.layout.item_single_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleTextListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before wmText, so a layout that lacks both reports wmImage.
      id = R.id.wmImage;
      ImageView wmImage = ViewBindings.findChildViewById(rootView, id);
      if (wmImage == null) {
        break missingId;
      }
      // The cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before wmText is checked.
      LinearLayout wmRootSelection = (LinearLayout) rootView;
      id = R.id.wmText;
      TextView wmText = ViewBindings.findChildViewById(rootView, id);
      if (wmText == null) {
        break missingId;
      }
      // The argument order (root, image, root again, text) matches the constructor signature, not
      // the order of the lookups.
      return new ItemSingleTextListBinding((LinearLayout) rootView, wmImage, wmRootSelection, wmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
