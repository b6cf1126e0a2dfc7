/*
 * Binds the fragment_include_gallery layout: four WMButtons, a ReorderView, a step view and a
 * toolbar under a CoordinatorLayout root. inflate creates the tree and bind fills the holder,
 * checking the seven ids in a set order. The first id that cannot be found ends the process with a
 * NullPointerException that carries its resource name.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.imageeditor.view.ReorderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeGalleryBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * All four buttons share the WMButton type, so only the field name tells them apart. Swapping
     * constructor arguments of the same type still compiles but would mix them up.
     */
    public final WMButton btnAddPhotos;
    public final WMButton btnEditAddPhotos;
    public final WMButton btnNext;
    public final WMButton btnSkip;
    public final ReorderView rvGallery;
    public final BrabezaStep steps;
    public final Toolbar toolbar;

    public FragmentIncludeGalleryBinding(CoordinatorLayout rootView, WMButton btnAddPhotos, WMButton btnEditAddPhotos,
            WMButton btnNext, WMButton btnSkip, ReorderView rvGallery, BrabezaStep steps, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnAddPhotos = btnAddPhotos;
        this.btnEditAddPhotos = btnEditAddPhotos;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.rvGallery = rvGallery;
        this.steps = steps;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params at this step; whether the root is added to it
    // depends solely on attachToParent.
    View root = inflater.inflate(R.layout.fragment_include_gallery, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, the error code below knows which
    // view was missing.
    missingId: {
      WMButton btnAddPhotos = ViewBindings.findChildViewById(rootView, id = R.id.btnAddPhotos);
      if (btnAddPhotos == null) {
        break missingId;
      }
      WMButton btnEditAddPhotos = ViewBindings.findChildViewById(rootView, id = R.id.btnEditAddPhotos);
      if (btnEditAddPhotos == null) {
        break missingId;
      }
      WMButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }
      WMButton btnSkip = ViewBindings.findChildViewById(rootView, id = R.id.btnSkip);
      if (btnSkip == null) {
        break missingId;
      }
      ReorderView rvGallery = ViewBindings.findChildViewById(rootView, id = R.id.rvGallery);
      if (rvGallery == null) {
        break missingId;
      }
      BrabezaStep steps = ViewBindings.findChildViewById(rootView, id = R.id.steps);
      if (steps == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached after all seven lookups return views; the root must be a CoordinatorLayout
      // for the cast to succeed.
      return new FragmentIncludeGalleryBinding((CoordinatorLayout) rootView, btnAddPhotos, btnEditAddPhotos, btnNext, btnSkip, rvGallery, steps, toolbar);
    }
    // Example: a layout lacking btnSkip stops at the fourth check, and the message ends with the
    // resource name of R.id.btnSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
