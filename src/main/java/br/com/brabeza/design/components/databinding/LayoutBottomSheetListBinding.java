/*
 * Binds layout_bottom_sheet_list, a ConstraintLayout that holds a WMButton, a RecyclerView and a
 * title TextView. The two-argument inflate first requires an extra child, gray_shape, and then
 * performs the three shared lookups. bind and the three-argument inflate check only the three
 * views the binding keeps. Every path reports the first missing view by its resource name through
 * a NullPointerException.
 */
package br.com.brabeza.design.components.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.webmotorsrevendedor.production.R;


public final class LayoutBottomSheetListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final WMButton wmBtBottomSheet;

  public final RecyclerView wmRvBottomSheet;

  public final TextView wmTvTitleBottomSheet;

  public LayoutBottomSheetListBinding(final ConstraintLayout rootView,
      final WMButton wmBtBottomSheet, final RecyclerView wmRvBottomSheet,
      final TextView wmTvTitleBottomSheet) {
    this.rootView = rootView;
    this.wmBtBottomSheet = wmBtBottomSheet;
    this.wmRvBottomSheet = wmRvBottomSheet;
    this.wmTvTitleBottomSheet = wmTvTitleBottomSheet;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached; parent supplies only layout params, and nothing in this method attaches
    // the view.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_list, parent, false);
    int id;
    missingId: {
      // gray_shape must be present and must be a ConstraintLayout, or this method fails, even
      // though no field holds it.
      id = R.id.gray_shape;
      ConstraintLayout grayShape = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (grayShape == null) {
        break missingId;
      }

      // The root becomes rootView; a root that is not a ConstraintLayout throws ClassCastException
      // here, before the button lookup.
      ConstraintLayout constraintSheet = (ConstraintLayout) root;

      id = R.id.wm_btBottomSheet;
      WMButton wmBtBottomSheet = (WMButton) ViewBindings.findChildViewById(root, id);
      if (wmBtBottomSheet == null) {
        break missingId;
      }

      id = R.id.wm_rvBottomSheet;
      RecyclerView wmRvBottomSheet = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (wmRvBottomSheet == null) {
        break missingId;
      }

      id = R.id.wm_tvTitleBottomSheet;
      TextView wmTvTitleBottomSheet = (TextView) ViewBindings.findChildViewById(root, id);
      if (wmTvTitleBottomSheet == null) {
        break missingId;
      }

      return new LayoutBottomSheetListBinding(constraintSheet, wmBtBottomSheet,
          wmRvBottomSheet, wmTvTitleBottomSheet);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through bind, so gray_shape is not required on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is button, list, then title; the first one absent is named in the exception.
      id = R.id.wm_btBottomSheet;
      WMButton wmBtBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (wmBtBottomSheet == null) {
        break missingId;
      }
      id = R.id.wm_rvBottomSheet;
      RecyclerView wmRvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (wmRvBottomSheet == null) {
        break missingId;
      }
      id = R.id.wm_tvTitleBottomSheet;
      TextView wmTvTitleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (wmTvTitleBottomSheet == null) {
        break missingId;
      }
      return new LayoutBottomSheetListBinding((ConstraintLayout) rootView, wmBtBottomSheet, wmRvBottomSheet, wmTvTitleBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
