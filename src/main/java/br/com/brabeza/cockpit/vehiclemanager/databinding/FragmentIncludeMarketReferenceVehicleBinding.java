/*
 * Binds the fragment_include_market_reference_vehicle layout, which mixes classic views with a
 * ComposeView, into a holder of seven children and its CoordinatorLayout root. inflate builds the
 * tree and hands it to bind. bind checks each id in turn and either calls the constructor with
 * every view or throws NullPointerException naming the first missing id. Callers use getRoot for
 * the whole tree and the public fields for single views.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;
import br.com.brabeza.design.components.marketreference.MarketReference;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentIncludeMarketReferenceVehicleBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnNext;
    /**
     * A ComposeView hosts Compose UI. bind only finds the host view, which stays empty until
     * content is set on it.
     */
    public final ComposeView cvLeadLimiter;
    public final InputText itVehicleValue;
    public final MarketReference mrInclude;
    public final BrabezaStep steps;
    public final SwipeRefreshLayout swRefresh;
    public final Toolbar toolbar;

    public FragmentIncludeMarketReferenceVehicleBinding(CoordinatorLayout rootView, WMButton btnNext,
            ComposeView cvLeadLimiter, InputText itVehicleValue, MarketReference mrInclude, BrabezaStep steps,
            SwipeRefreshLayout swRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cvLeadLimiter = cvLeadLimiter;
        this.itVehicleValue = itVehicleValue;
        this.mrInclude = mrInclude;
        this.steps = steps;
        this.swRefresh = swRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentIncludeMarketReferenceVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncludeMarketReferenceVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the root; parent only informs the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_include_market_reference_vehicle, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncludeMarketReferenceVehicleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for all seven failed checks; when it exits, id holds
    // whichever id was searched last.
    missingId: {
      WMButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }
      ComposeView cvLeadLimiter = ViewBindings.findChildViewById(rootView, id = R.id.cvLeadLimiter);
      if (cvLeadLimiter == null) {
        break missingId;
      }
      InputText itVehicleValue = ViewBindings.findChildViewById(rootView, id = R.id.itVehicleValue);
      if (itVehicleValue == null) {
        break missingId;
      }
      // mrInclude is the MarketReference component from the design components package; bind only
      // checks that it exists, not its state.
      MarketReference mrInclude = ViewBindings.findChildViewById(rootView, id = R.id.mrInclude);
      if (mrInclude == null) {
        break missingId;
      }
      BrabezaStep steps = ViewBindings.findChildViewById(rootView, id = R.id.steps);
      if (steps == null) {
        break missingId;
      }
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id = R.id.swRefresh);
      if (swRefresh == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // All seven views were found; the root must be a CoordinatorLayout for this cast to pass.
      return new FragmentIncludeMarketReferenceVehicleBinding((CoordinatorLayout) rootView, btnNext, cvLeadLimiter, itVehicleValue, mrInclude, steps, swRefresh, toolbar);
    }
    // Example: a layout without swRefresh passes the first five checks and breaks at the sixth, so
    // the message carries the resource name of R.id.swRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
