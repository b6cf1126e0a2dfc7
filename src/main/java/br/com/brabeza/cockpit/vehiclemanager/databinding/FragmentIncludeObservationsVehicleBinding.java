/*
 * Binds the fragment_include_observations_vehicle layout: a button, a ProgressBar, a step view, a
 * Material TextInputEditText, a toolbar and a TextView under a CoordinatorLayout root. inflate
 * creates the tree and bind resolves the six children by id in declaration order. It throws
 * NullPointerException with the resource name of the first child that is absent. The holder itself
 * adds no listeners between the views.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;

import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeObservationsVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    public final ProgressBar pbCharLen;
    public final BrabezaStep steps;
    /**
     * tieObservations is typed as the Material TextInputEditText itself, so text is read straight
     * from this field.
     */
    public final TextInputEditText tieObservations;
    public final Toolbar toolbar;
    public final TextView tvCharLeft;

    public FragmentIncludeObservationsVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            ProgressBar pbCharLen, BrabezaStep steps, TextInputEditText tieObservations, Toolbar toolbar,
            TextView tvCharLeft) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.pbCharLen = pbCharLen;
        this.steps = steps;
        this.tieObservations = tieObservations;
        this.toolbar = toolbar;
        this.tvCharLeft = tvCharLeft;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeObservationsVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeObservationsVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params, since attachToRoot is false; the root is attached
    // below if requested.
    View root = inflater.inflate(R.layout.fragment_include_observations_vehicle, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeObservationsVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Every check shares this label, and id is set in the same expression as each lookup, so the
    // error path always names the view that failed.
    missingId: {
      WMButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }
      ProgressBar pbCharLen = ViewBindings.findChildViewById(rootView, id = R.id.pbCharLen);
      if (pbCharLen == null) {
        break missingId;
      }
      BrabezaStep steps = ViewBindings.findChildViewById(rootView, id = R.id.steps);
      if (steps == null) {
        break missingId;
      }
      TextInputEditText tieObservations = ViewBindings.findChildViewById(rootView, id = R.id.tieObservations);
      if (tieObservations == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      TextView tvCharLeft = ViewBindings.findChildViewById(rootView, id = R.id.tvCharLeft);
      if (tvCharLeft == null) {
        break missingId;
      }
      // Built only once all six lookups succeed; a root that is not a CoordinatorLayout fails the
      // cast.
      return new FragmentIncludeObservationsVehicleBinding((CoordinatorLayout) rootView, btnNext, pbCharLen, steps, tieObservations, toolbar, tvCharLeft);
    }
    // Example: if tieObservations is missing, the fourth check breaks and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
