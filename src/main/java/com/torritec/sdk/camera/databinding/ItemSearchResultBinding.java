/*
 * Binds the item_search_result layout, a LinearLayout root that holds a redo-search image and a
 * result text view. inflate builds the tree and passes its root to bind. bind resolves
 * redoSearchButton, then searchResultTextView, and either throws naming the first absent id or
 * returns a binding holding both views.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cast in bind requires this view to be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView redoSearchButton;

  @NonNull
  public final TextView searchResultTextView;

  private ItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView redoSearchButton, @NonNull TextView searchResultTextView) {
    this.rootView = rootView;
    this.redoSearchButton = redoSearchButton;
    this.searchResultTextView = searchResultTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; the root is added by addView when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // If both views are missing, the message names redoSearchButton, because it is checked
      // first.
      id = R.id.redoSearchButton;
      ImageView redoSearchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redoSearchButton == null) {
        break missingId;
      }

      id = R.id.searchResultTextView;
      TextView searchResultTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemSearchResultBinding((LinearLayout) rootView, redoSearchButton,
          searchResultTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
