package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a vehicle indication screen. The button and the RelativeLayout around it are kept as
 * two fields, so hiding the area and disabling the button are separate steps.
 */
public final class ActivityIndicateVehicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityAssociateVehicleToolbar;

  @NonNull
  public final RelativeLayout buttonAreaIndicateVehicle;

  @NonNull
  public final Button buttonIndicateVehicle;

  @NonNull
  public final RecyclerView listIndicateVehicle;

  public ActivityIndicateVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityAssociateVehicleToolbar,
      @NonNull RelativeLayout buttonAreaIndicateVehicle, @NonNull Button buttonIndicateVehicle,
      @NonNull RecyclerView listIndicateVehicle) {
    this.rootView = rootView;
    this.activityAssociateVehicleToolbar = activityAssociateVehicleToolbar;
    this.buttonAreaIndicateVehicle = buttonAreaIndicateVehicle;
    this.buttonIndicateVehicle = buttonIndicateVehicle;
    this.listIndicateVehicle = listIndicateVehicle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
