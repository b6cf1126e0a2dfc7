/*
 * Binds item_selection_list_title, a LinearLayout root that holds a wmTitleText TextView. The
 * child is looked up by id, and binding fails fast if it is absent.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ItemSelectionListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selection_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionListTitleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so breaking out leaves id naming the view that
    // was not found, for use in the error message.
    missingId: {
      id = R.id.wmTitleText;
      TextView wmTitleText = ViewBindings.findChildViewById(rootView, id);
      if (wmTitleText == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSelectionListTitleBinding((LinearLayout) rootView, wmTitleText);
    }
    // The resource name, in package:id/entry form, lets the exception say which view is missing
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
