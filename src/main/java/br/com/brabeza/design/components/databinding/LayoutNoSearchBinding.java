/*
 * Binds layout_no_search, a ConstraintLayout whose root is exposed as both rootView and
 * clNoSearchRoot. bind casts the root first and fails unless the layout also contains ivNoSearch,
 * tvMessageNoSearch and tvTitleNoSearch. The two selection-list bindings below also call bind on
 * their included no-search view.
 */
package br.com.brabeza.design.components.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.webmotorsrevendedor.production.R;


public final class LayoutNoSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clNoSearchRoot;

  public LayoutNoSearchBinding(final ConstraintLayout rootView,
      final ConstraintLayout clNoSearchRoot) {
    this.rootView = rootView;
    this.clNoSearchRoot = clNoSearchRoot;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout clNoSearchRoot = (ConstraintLayout) rootView;

      id = R.id.ivNoSearch;
      ImageView ivNoSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoSearch == null) {
        break missingId;
      }

      id = R.id.tvMessageNoSearch;
      TextView tvMessageNoSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNoSearch == null) {
        break missingId;
      }

      id = R.id.tvTitleNoSearch;
      TextView tvTitleNoSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoSearch == null) {
        break missingId;
      }

      // The same view is passed twice, so rootView and clNoSearchRoot are one object.
      return new LayoutNoSearchBinding(clNoSearchRoot, clNoSearchRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutNoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; it is attached by addView when
    // requested.
    View root = inflater.inflate(R.layout.layout_no_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
