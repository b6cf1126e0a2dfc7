/*
 * Keeps direct references to the views of one inflated layout so callers can reach them without
 * repeated lookups. Callers get an instance from either inflate overload or from bind. Inflate
 * builds the view tree from the layout resource and passes its root to bind. Bind looks up seven
 * required child views by ID and stops at the first one that is absent. Once built, every field is
 * final and points into the single tree that getRoot returns.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class LayoutDamageCommonBinding implements ViewBinding {
  /**
   * Root of the bound tree. Bind casts the supplied view to ConstraintLayout, so the layout's top
   * element must be one, or construction fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final AppCompatButton btnSkip;

  @NonNull
  public final ProgressBar pbSteps;

  @NonNull
  public final TextView tvDamageStep;

  @NonNull
  public final TextView tvDamageTitle;

  private LayoutDamageCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSelect,
      @NonNull AppCompatButton btnSkip, @NonNull ProgressBar pbSteps,
      @NonNull TextView tvDamageStep, @NonNull TextView tvDamageTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.btnSkip = btnSkip;
    this.pbSteps = pbSteps;
    this.tvDamageStep = tvDamageStep;
    this.tvDamageTitle = tvDamageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root therefore gets no layout params from a container, and the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutDamageCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDamageCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while the returned view stays the
    // layout's own root. Attaching happens separately below. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_damage_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the children of rootView, not rootView itself, in a fixed order. For example,
   * if btn_select is absent, id still holds R.id.btn_select at the break, and the message names
   * that resource.
   */
  @NonNull
  public static LayoutDamageCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_select;
      AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.pb_steps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.tv_damage_step;
      TextView tvDamageStep = ViewBindings.findChildViewById(rootView, id);
      if (tvDamageStep == null) {
        break missingId;
      }

      id = R.id.tv_damage_title;
      TextView tvDamageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDamageTitle == null) {
        break missingId;
      }

      return new LayoutDamageCommonBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnSelect, btnSkip, pbSteps, tvDamageStep, tvDamageTitle);
    }
    // Reached only through a break. The resource name makes the error readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
