/*
 * Binds the fragment_include_select_vehicle layout: two CardViews and a toolbar under a
 * CoordinatorLayout root, with no step view or next button. inflate builds the tree and bind looks
 * the three children up in order. A missing child ends bind with a NullPointerException that names
 * it.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeSelectVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CardView cvCar;
    public final CardView cvMotorcycle;
    public final Toolbar toolbar;

    public FragmentIncludeSelectVehicleBinding(CoordinatorLayout rootView, CardView cvCar, CardView cvMotorcycle,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.cvCar = cvCar;
        this.cvMotorcycle = cvMotorcycle;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeSelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeSelectVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only the layout params here; the root is attached below when requested.
    View root = inflater.inflate(R.layout.fragment_include_select_vehicle, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeSelectVehicleBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id set to the searched id, which the code after the
    // block reports.
    missingId: {
      CardView cvCar = ViewBindings.findChildViewById(rootView, id = R.id.cvCar);
      if (cvCar == null) {
        break missingId;
      }
      CardView cvMotorcycle = ViewBindings.findChildViewById(rootView, id = R.id.cvMotorcycle);
      if (cvMotorcycle == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The cast requires a CoordinatorLayout root.
      return new FragmentIncludeSelectVehicleBinding((CoordinatorLayout) rootView, cvCar, cvMotorcycle, toolbar);
    }
    // Example: a layout without cvMotorcycle breaks at the second check and reports
    // R.id.cvMotorcycle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
