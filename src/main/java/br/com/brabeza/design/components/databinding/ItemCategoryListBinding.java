/*
 * Binds item_category_list, whose root is itself a TextView, so rootView and wmTvTitle refer to
 * the same view. Both inflate overloads finish in bind, which only checks for null and casts.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemCategoryListBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView wmTvTitle;

  public ItemCategoryListBinding(final TextView rootView, final TextView wmTvTitle) {
    this.rootView = rootView;
    this.wmTvTitle = wmTvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached, with parent passed only to supply layout params. Attaching is
    // done by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a TextView.
    TextView wmTvTitle = (TextView) rootView;
    return new ItemCategoryListBinding((TextView) rootView, wmTvTitle);
  }
}
