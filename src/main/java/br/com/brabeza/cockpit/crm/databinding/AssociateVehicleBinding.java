/*
 * Binds the layout associate_vehicle, whose root is a CardView containing two LinearLayouts, an
 * ImageView and five TextViews. Both inflate methods build the tree and end in bind, which casts
 * the root to CardView and resolves each child by id beneath it. bind alone can wrap a tree
 * inflated elsewhere, as long as its root is a CardView.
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

public final class AssociateVehicleBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A LinearLayout inside the card, distinct from rootView, which is the CardView itself.
   */
  @NonNull
  public final LinearLayout cardAssociateVehicle;

  @NonNull
  public final ImageView imageVehicle;

  @NonNull
  public final LinearLayout outOfStock;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtMakeModel;

  @NonNull
  public final TextView txtPlate;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtYear;

  public AssociateVehicleBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardAssociateVehicle, @NonNull ImageView imageVehicle,
      @NonNull LinearLayout outOfStock, @NonNull TextView txtKm, @NonNull TextView txtMakeModel,
      @NonNull TextView txtPlate, @NonNull TextView txtVersion, @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.cardAssociateVehicle = cardAssociateVehicle;
    this.imageVehicle = imageVehicle;
    this.outOfStock = outOfStock;
    this.txtKm = txtKm;
    this.txtMakeModel = txtMakeModel;
    this.txtPlate = txtPlate;
    this.txtVersion = txtVersion;
    this.txtYear = txtYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociateVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssociateVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching. With attachToRoot true the inflater would return parent, and
    // bind would then cast parent to CardView and search it instead of the card.
    View root = inflater.inflate(R.layout.associate_vehicle, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociateVehicleBinding bind(@NonNull View rootView) {
    // The year text is looked up under the id txt_year while the other fields use camel-case ids.
    // The lookup id, not the field name, decides which view is bound.
    return new AssociateVehicleBinding((CardView) rootView,
        (LinearLayout) rootView.findViewById(R.id.cardAssociateVehicle),
        (ImageView) rootView.findViewById(R.id.imageVehicle),
        (LinearLayout) rootView.findViewById(R.id.outOfStock),
        (TextView) rootView.findViewById(R.id.txtKm),
        (TextView) rootView.findViewById(R.id.txtMakeModel),
        (TextView) rootView.findViewById(R.id.txtPlate),
        (TextView) rootView.findViewById(R.id.txtVersion),
        (TextView) rootView.findViewById(R.id.txt_year));
  }
}
