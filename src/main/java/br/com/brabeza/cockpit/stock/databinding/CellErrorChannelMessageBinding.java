/*
 * Binds the cell_error_channel_message layout: a ConstraintLayout root with an error ImageView, a
 * description TextView and a title TextView. Both inflate paths run through bind, which resolves
 * the three children by id in declaration order and throws a NullPointerException naming the first
 * one not found.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellErrorChannelMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvDescriptionError;

  @NonNull
  public final TextView tvTitleError;

  /**
   * Parameter order is image, description, title, matching the fields. Both TextView parameters
   * share a type, so swapping them compiles but binds the wrong views.
   */
  public CellErrorChannelMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivError, @NonNull TextView tvDescriptionError,
      @NonNull TextView tvTitleError) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvDescriptionError = tvDescriptionError;
    this.tvTitleError = tvTitleError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellErrorChannelMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellErrorChannelMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the value passed to bind; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_error_channel_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellErrorChannelMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, description, title. id carries the current one, so a break leaves the
    // first missing id for the message below.
    missingId: {
      ImageView ivError = ViewBindings.findChildViewById(rootView, id = R.id.ivError);
      if (ivError == null) {
        break missingId;
      }
      TextView tvDescriptionError = ViewBindings.findChildViewById(rootView, id = R.id.tvDescriptionError);
      if (tvDescriptionError == null) {
        break missingId;
      }
      TextView tvTitleError = ViewBindings.findChildViewById(rootView, id = R.id.tvTitleError);
      if (tvTitleError == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CellErrorChannelMessageBinding((ConstraintLayout) rootView, ivError, tvDescriptionError, tvTitleError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
