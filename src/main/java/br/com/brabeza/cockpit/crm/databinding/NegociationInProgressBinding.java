/*
 * Binds negociation_in_progress: a CardView root holding two LinearLayouts, an ImageView and six
 * TextViews. inflate creates the tree from that layout and gives its root to bind, which finds
 * each child once by id and stores it in final fields. Two fields take their views from ids
 * written in a different style: txtPrice from txt_price and txtYear from txt_year.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class NegociationInProgressBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout cardAssociateVehicle;

  @NonNull
  public final ImageView imageVehicle;

  @NonNull
  public final LinearLayout selectedNegociation;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtMakeModel;

  @NonNull
  public final TextView txtPlate;

  /**
   * Filled from id txt_price, not txtPrice.
   */
  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtVersion;

  /**
   * Filled from id txt_year, like txtYear in IndicateVehicleBinding.
   */
  @NonNull
  public final TextView txtYear;

  /**
   * Parameters follow the field names alphabetically, and bind passes its lookups in that same
   * order. With six TextViews in a row, two swapped arguments would compile and each field would
   * hold the other's view.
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

  @NonNull
  public static NegociationInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NegociationInProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation, attached below only on request; a true attachToParent needs a non-null
    // parent for that addView.
    View root = inflater.inflate(R.layout.negociation_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NegociationInProgressBinding bind(@NonNull View rootView) {
    // The root cast to CardView is evaluated first, so a root of another type throws
    // ClassCastException before any child lookup.
    return new NegociationInProgressBinding((CardView) rootView,
        (LinearLayout) rootView.findViewById(R.id.cardAssociateVehicle),
        (ImageView) rootView.findViewById(R.id.imageVehicle),
        (LinearLayout) rootView.findViewById(R.id.selectedNegociation),
        (TextView) rootView.findViewById(R.id.txtKm),
        (TextView) rootView.findViewById(R.id.txtMakeModel),
        (TextView) rootView.findViewById(R.id.txtPlate),
        (TextView) rootView.findViewById(R.id.txt_price),
        (TextView) rootView.findViewById(R.id.txtVersion),
        (TextView) rootView.findViewById(R.id.txt_year));
  }
}
