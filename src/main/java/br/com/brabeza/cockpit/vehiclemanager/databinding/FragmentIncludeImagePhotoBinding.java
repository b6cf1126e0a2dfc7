/*
 * Binds the fragment_include_image_photo layout: two buttons, an ImageView and a toolbar under a
 * ConstraintLayout root. inflate creates the tree and bind looks the four children up in order. It
 * returns a filled holder or throws NullPointerException for the first id it cannot resolve. This
 * layout involves no step view.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeImagePhotoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * btnUserAnotherPhoto and btnUserPhoto have the same type, so their constructor positions must
     * not be swapped.
     */
    public final WMButton btnUserAnotherPhoto;
    public final WMButton btnUserPhoto;
    public final ImageView ivPhoto;
    public final Toolbar toolbar;

    public FragmentIncludeImagePhotoBinding(ConstraintLayout rootView, WMButton btnUserAnotherPhoto,
            WMButton btnUserPhoto, ImageView ivPhoto, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnUserAnotherPhoto = btnUserAnotherPhoto;
        this.btnUserPhoto = btnUserPhoto;
        this.ivPhoto = ivPhoto;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeImagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeImagePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only sets layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_include_image_photo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeImagePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the absent view.
    missingId: {
      WMButton btnUserAnotherPhoto = ViewBindings.findChildViewById(rootView, id = R.id.btnUserAnotherPhoto);
      if (btnUserAnotherPhoto == null) {
        break missingId;
      }
      WMButton btnUserPhoto = ViewBindings.findChildViewById(rootView, id = R.id.btnUserPhoto);
      if (btnUserPhoto == null) {
        break missingId;
      }
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id = R.id.ivPhoto);
      if (ivPhoto == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Reached with four non-null views; the cast needs a ConstraintLayout root.
      return new FragmentIncludeImagePhotoBinding((ConstraintLayout) rootView, btnUserAnotherPhoto, btnUserPhoto, ivPhoto, toolbar);
    }
    // Example: a layout without ivPhoto gives a message built from the resource name of
    // R.id.ivPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
