/*
 * Gives typed access to the three views of the bottom_sheet_modality layout: a ConstraintLayout
 * root, a RecyclerView and a title TextView. Both inflate overloads build the view tree and pass
 * it to bind, which finds each required child by id and constructs the binding. bind can also wrap
 * a view tree inflated elsewhere. Once built, every field is final and non-null.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class BottomSheetModalityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBottomSheet;

  @NonNull
  public final TextView tvTitleBottomSheet;

  public BottomSheetModalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBottomSheet, @NonNull TextView tvTitleBottomSheet) {
    this.rootView = rootView;
    this.rvBottomSheet = rvBottomSheet;
    this.tvTitleBottomSheet = tvTitleBottomSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetModalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetModalityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than the parent;
    // attaching is done by hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_modality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetModalityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null test, so a break leaves the first missing
    // id. With rvBottomSheet present but tvTitleBottomSheet absent, the exception names
    // tvTitleBottomSheet.
    missingId: {
      RecyclerView rvBottomSheet = ViewBindings.findChildViewById(rootView, id = R.id.rvBottomSheet);
      if (rvBottomSheet == null) {
        break missingId;
      }
      TextView tvTitleBottomSheet = ViewBindings.findChildViewById(rootView, id = R.id.tvTitleBottomSheet);
      if (tvTitleBottomSheet == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new BottomSheetModalityBinding((ConstraintLayout) rootView, rvBottomSheet, tvTitleBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
