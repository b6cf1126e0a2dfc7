/*
 * Binds the fragment_include_video layout into a holder of seven children and its ConstraintLayout
 * root. inflate creates the view tree and passes it to bind, which resolves the children one by
 * one in constructor order. The first id with no matching view stops bind with a
 * NullPointerException carrying that id's resource name. Once bound, callers reach single views
 * through the final public fields and the whole tree through getRoot.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btnAddLater;
    public final WMButton btnAddThumbnail;
    /**
     * itThumbnailVideo is a design-system InputText and ivThumbnailVideo is an ImageView; both are
     * required, so the layout must declare each.
     */
    public final InputText itThumbnailVideo;
    public final ImageView ivThumbnailVideo;
    public final BrabezaStep steps;
    public final Toolbar toolbar;
    public final TextView tvFeedBack;

    public FragmentIncludeVideoBinding(ConstraintLayout rootView, WMButton btnAddLater, WMButton btnAddThumbnail,
            InputText itThumbnailVideo, ImageView ivThumbnailVideo, BrabezaStep steps, Toolbar toolbar,
            TextView tvFeedBack) {
        this.rootView = rootView;
        this.btnAddLater = btnAddLater;
        this.btnAddThumbnail = btnAddThumbnail;
        this.itThumbnailVideo = itThumbnailVideo;
        this.ivThumbnailVideo = ivThumbnailVideo;
        this.steps = steps;
        this.toolbar = toolbar;
        this.tvFeedBack = tvFeedBack;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and attaching is decided below.
    View root = inflater.inflate(R.layout.fragment_include_video, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block always leaves the id of the failing
    // lookup for the error code.
    missingId: {
      WMButton btnAddLater = ViewBindings.findChildViewById(rootView, id = R.id.btnAddLater);
      if (btnAddLater == null) {
        break missingId;
      }
      WMButton btnAddThumbnail = ViewBindings.findChildViewById(rootView, id = R.id.btnAddThumbnail);
      if (btnAddThumbnail == null) {
        break missingId;
      }
      InputText itThumbnailVideo = ViewBindings.findChildViewById(rootView, id = R.id.itThumbnailVideo);
      if (itThumbnailVideo == null) {
        break missingId;
      }
      ImageView ivThumbnailVideo = ViewBindings.findChildViewById(rootView, id = R.id.ivThumbnailVideo);
      if (ivThumbnailVideo == null) {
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
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id = R.id.tvFeedBack);
      if (tvFeedBack == null) {
        break missingId;
      }
      // Only reached with all seven views found; the root must be a ConstraintLayout or the cast
      // fails.
      return new FragmentIncludeVideoBinding((ConstraintLayout) rootView, btnAddLater, btnAddThumbnail, itThumbnailVideo, ivThumbnailVideo, steps, toolbar, tvFeedBack);
    }
    // Example: a layout missing tvFeedBack passes six checks and breaks at the seventh, so the
    // message reports the resource name of R.id.tvFeedBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
