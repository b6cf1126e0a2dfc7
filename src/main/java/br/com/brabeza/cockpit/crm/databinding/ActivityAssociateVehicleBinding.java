/*
 * Binds the views of the activity_associate_vehicle layout, rooted in a LinearLayout, into final
 * fields. Callers then reach the toolbar, buttons, list and SwipeRefreshLayout without repeated
 * findViewById calls. Both inflate overloads end in bind, which performs all the lookups in one
 * pass.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityAssociateVehicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityAssociateVehicleToolbar;

  @NonNull
  public final Button addVehicleInterest;

  @NonNull
  public final RelativeLayout buttonAreaAssociateVehicle;

  @NonNull
  public final Button buttonAssociateVehicle;

  /**
   * buttonNextStep is held as a TextView, while two other controls here are Buttons; each field's
   * type follows its cast in bind.
   */
  @NonNull
  public final TextView buttonNextStep;

  @NonNull
  public final RecyclerView listAssociateVehicle;

  /**
   * Kept as a separate field from listAssociateVehicle, so refresh state and list content are
   * reached through different references.
   */
  @NonNull
  public final SwipeRefreshLayout srlAssociateVehicle;

  public ActivityAssociateVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityAssociateVehicleToolbar, @NonNull Button addVehicleInterest,
      @NonNull RelativeLayout buttonAreaAssociateVehicle,
      @NonNull Button buttonAssociateVehicle, @NonNull TextView buttonNextStep,
      @NonNull RecyclerView listAssociateVehicle,
      @NonNull SwipeRefreshLayout srlAssociateVehicle) {
    this.rootView = rootView;
    this.activityAssociateVehicleToolbar = activityAssociateVehicleToolbar;
    this.addVehicleInterest = addVehicleInterest;
    this.buttonAreaAssociateVehicle = buttonAreaAssociateVehicle;
    this.buttonAssociateVehicle = buttonAssociateVehicle;
    this.buttonNextStep = buttonNextStep;
    this.listAssociateVehicle = listAssociateVehicle;
    this.srlAssociateVehicle = srlAssociateVehicle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssociateVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssociateVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent argument only shapes layout parameters. With attachToParent true, the root
    // is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_associate_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssociateVehicleBinding bind(@NonNull View rootView) {
    // The root cast requires the layout's top view to be a LinearLayout, and each findViewById
    // result is cast to its field type; a type mismatch throws ClassCastException.
    return new ActivityAssociateVehicleBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityAssociateVehicleToolbar),
        (Button) rootView.findViewById(R.id.addVehicleInterest),
        (RelativeLayout) rootView.findViewById(R.id.buttonAreaAssociateVehicle),
        (Button) rootView.findViewById(R.id.buttonAssociateVehicle),
        (TextView) rootView.findViewById(R.id.buttonNextStep),
        (RecyclerView) rootView.findViewById(R.id.listAssociateVehicle),
        (SwipeRefreshLayout) rootView.findViewById(R.id.srlAssociateVehicle));
  }
}
