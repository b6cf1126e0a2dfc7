package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a small card that shows a vehicle image and name, with an image used to remove it.
 */
public final class IndicateVehicleCardCrmBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView cellIndicateVehicleImage;

  @NonNull
  public final TextView cellIndicateVehicleName;

  @NonNull
  public final ImageView excludeArchive;

  /**
   * Only stores the given references; it does no lookup or validation.
   */
  public IndicateVehicleCardCrmBinding(@NonNull CardView rootView,
      @NonNull ImageView cellIndicateVehicleImage, @NonNull TextView cellIndicateVehicleName,
      @NonNull ImageView excludeArchive) {
    this.rootView = rootView;
    this.cellIndicateVehicleImage = cellIndicateVehicleImage;
    this.cellIndicateVehicleName = cellIndicateVehicleName;
    this.excludeArchive = excludeArchive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
