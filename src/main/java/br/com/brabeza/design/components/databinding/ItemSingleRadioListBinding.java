/*
 * Binds item_single_radio_list, a LinearLayout root, also exposed as wmRootSelection, that
 * contains a RadioButton found by id. Both inflate overloads build the view detached and pass it
 * through bind, so every creation path shares the same validation.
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
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

public final class ItemSingleRadioListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RadioButton rbListItem;

  public final LinearLayout wmRootSelection;

  public ItemSingleRadioListBinding(final LinearLayout rootView, final RadioButton rbListItem,
      final LinearLayout wmRootSelection) {
    this.rootView = rootView;
    this.rbListItem = rbListItem;
    this.wmRootSelection = wmRootSelection;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleRadioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params here; the view is attached afterwards by addView if
    // requested.
    View root = inflater.inflate(R.layout.item_single_radio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleRadioListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rbListItem is the only required child; without it, bind throws a NullPointerException
      // whose message names this id.
      id = R.id.rbListItem;
      RadioButton rbListItem = ViewBindings.findChildViewById(rootView, id);
      if (rbListItem == null) {
        break missingId;
      }
      // The same object as rootView; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout wmRootSelection = (LinearLayout) rootView;
      return new ItemSingleRadioListBinding((LinearLayout) rootView, rbListItem, wmRootSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
