package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a negotiation card showing vehicle details and price.
 */
public final class NegociationInProgressBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout cardAssociateVehicle;

  @NonNull
  public final ImageView imageVehicle;

  /**
   * The selection container is separate from cardAssociateVehicle; they play different roles in
   * the layout.
   */
  @NonNull
  public final LinearLayout selectedNegociation;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtMakeModel;

  @NonNull
  public final TextView txtPlate;

  /**
   * txtPrice is the field this card has that IndicateVehicleBinding does not; the other detail
   * fields match that binding.
   */
  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtYear;

  /**
   * Only stores the given views; the caller must take them from the same inflated card.
   */
  public NegociationInProgressBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardAssociateVehicle, @NonNull ImageView imageVehicle,
      @NonNull LinearLayout selectedNegociation, @NonNull TextView txtKm,
      @NonNull TextView txtMakeModel, @NonNull TextView txtPlate, @NonNull TextView txtPrice,
      @NonNull TextView txtVersion, @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.cardAssociateVehicle = cardAssociateVehicle;
    this.imageVehicle = imageVehicle;
    this.selectedNegociation = selectedNegociation;
    this.txtKm = txtKm;
    this.txtMakeModel = txtMakeModel;
    this.txtPlate = txtPlate;
    this.txtPrice = txtPrice;
    this.txtVersion = txtVersion;
    this.txtYear = txtYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
