/*
 * Binds the fragment_include_image_editor layout, whose holder carries two buttons, a CropperView,
 * a ReorderView, a LinearLayout, a ProgressBar, a toolbar and a TextView. inflate produces the
 * view tree, bind resolves the eight children by id in the order declared, and the constructor
 * stores them in final public fields. Unlike the step screens, this layout requires no BrabezaStep
 * view. A missing child makes bind throw NullPointerException with that id's resource name.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.imageeditor.view.CropperView;
import br.com.brabeza.design.imageeditor.view.ReorderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeImageEditorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btAddMorePhotos;
    public final WMButton btContinueNextStep;
    /**
     * bind requires both cvImageCropper and irImageReorder, so the layout has to declare each of
     * them.
     */
    public final CropperView cvImageCropper;
    public final ReorderView irImageReorder;
    public final LinearLayout lnNoImageToEdit;
    public final ProgressBar pbImageLoad;
    public final Toolbar toolbar;
    public final TextView tvErrorMessage;

    public FragmentIncludeImageEditorBinding(ConstraintLayout rootView, WMButton btAddMorePhotos,
            WMButton btContinueNextStep, CropperView cvImageCropper, ReorderView irImageReorder,
            LinearLayout lnNoImageToEdit, ProgressBar pbImageLoad, Toolbar toolbar, TextView tvErrorMessage) {
        this.rootView = rootView;
        this.btAddMorePhotos = btAddMorePhotos;
        this.btContinueNextStep = btContinueNextStep;
        this.cvImageCropper = cvImageCropper;
        this.irImageReorder = irImageReorder;
        this.lnNoImageToEdit = lnNoImageToEdit;
        this.pbImageLoad = pbImageLoad;
        this.toolbar = toolbar;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the result has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeImageEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated layout's own root, not parent.
    View root = inflater.inflate(R.layout.fragment_include_image_editor, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeImageEditorBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return below and lands on the error path, with
    // id set to the failed lookup.
    missingId: {
      WMButton btAddMorePhotos = ViewBindings.findChildViewById(rootView, id = R.id.btAddMorePhotos);
      if (btAddMorePhotos == null) {
        break missingId;
      }
      WMButton btContinueNextStep = ViewBindings.findChildViewById(rootView, id = R.id.btContinueNextStep);
      if (btContinueNextStep == null) {
        break missingId;
      }
      // Example: if btAddMorePhotos and btContinueNextStep are found but cvImageCropper is not, id
      // equals R.id.cvImageCropper at the break.
      CropperView cvImageCropper = ViewBindings.findChildViewById(rootView, id = R.id.cvImageCropper);
      if (cvImageCropper == null) {
        break missingId;
      }
      ReorderView irImageReorder = ViewBindings.findChildViewById(rootView, id = R.id.irImageReorder);
      if (irImageReorder == null) {
        break missingId;
      }
      LinearLayout lnNoImageToEdit = ViewBindings.findChildViewById(rootView, id = R.id.lnNoImageToEdit);
      if (lnNoImageToEdit == null) {
        break missingId;
      }
      ProgressBar pbImageLoad = ViewBindings.findChildViewById(rootView, id = R.id.pbImageLoad);
      if (pbImageLoad == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id = R.id.tvErrorMessage);
      if (tvErrorMessage == null) {
        break missingId;
      }
      // Requires the top view of the layout to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentIncludeImageEditorBinding((ConstraintLayout) rootView, btAddMorePhotos, btContinueNextStep, cvImageCropper, irImageReorder, lnNoImageToEdit, pbImageLoad, toolbar, tvErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not IllegalStateException, so code that
    // catches the failure must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
