/*
 * Binds the fragment_include_double_currency_vehicle layout into a holder of seven child views
 * plus its ConstraintLayout root. inflate produces the tree and passes it to bind. bind searches
 * each id in turn and either returns a filled holder or throws NullPointerException naming the
 * first id it could not find. getRoot returns that root to callers that need the whole tree.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeDoubleCurrencyVehicleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btnNext;
    public final CardView cvDolar;
    public final CardView cvPesos;
    public final BrabezaStep steps;
    public final Toolbar toolbar;
    public final TextView tvDolar;
    public final TextView tvPesos;

    public FragmentIncludeDoubleCurrencyVehicleBinding(ConstraintLayout rootView, WMButton btnNext, CardView cvDolar,
            CardView cvPesos, BrabezaStep steps, Toolbar toolbar, TextView tvDolar, TextView tvPesos) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cvDolar = cvDolar;
        this.cvPesos = cvPesos;
        this.steps = steps;
        this.toolbar = toolbar;
        this.tvDolar = tvDolar;
        this.tvPesos = tvPesos;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeDoubleCurrencyVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeDoubleCurrencyVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater never attaches; the optional attach below
    // is the only place the root joins parent.
    View root = inflater.inflate(R.layout.fragment_include_double_currency_vehicle, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeDoubleCurrencyVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block to the code after it, where id still holds the id
    // of the lookup that failed.
    missingId: {
      WMButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }
      CardView cvDolar = ViewBindings.findChildViewById(rootView, id = R.id.cvDolar);
      if (cvDolar == null) {
        break missingId;
      }
      CardView cvPesos = ViewBindings.findChildViewById(rootView, id = R.id.cvPesos);
      if (cvPesos == null) {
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
      // Example: if every view up to toolbar is present but tvDolar is not, the break happens here
      // with id equal to R.id.tvDolar.
      TextView tvDolar = ViewBindings.findChildViewById(rootView, id = R.id.tvDolar);
      if (tvDolar == null) {
        break missingId;
      }
      TextView tvPesos = ViewBindings.findChildViewById(rootView, id = R.id.tvPesos);
      if (tvPesos == null) {
        break missingId;
      }
      // Because the cast is unconditional, the layout's top element has to be a ConstraintLayout.
      return new FragmentIncludeDoubleCurrencyVehicleBinding((ConstraintLayout) rootView, btnNext, cvDolar, cvPesos, steps, toolbar, tvDolar, tvPesos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
