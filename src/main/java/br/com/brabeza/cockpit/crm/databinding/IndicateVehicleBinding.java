/*
 * Binds the views of indicate_vehicle: a CardView root containing a LinearLayout, a nested
 * CardView, two ImageViews and five TextViews. inflate builds the tree, and bind looks each child
 * up by id once. Field names follow the ids, except txtYear, whose id is txt_year.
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

public final class IndicateVehicleBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout cardIndicateVehicle;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView imageVehicle;

  /**
   * A second CardView inside the layout, distinct from rootView.
   */
  @NonNull
  public final CardView lineItem;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtMakeModel;

  @NonNull
  public final TextView txtPlate;

  @NonNull
  public final TextView txtVersion;

  /**
   * Looked up by id txt_year, not txtYear, so renaming that id in the layout means changing the
   * lookup in bind too.
   */
  @NonNull
  public final TextView txtYear;

  /**
   * Parameter order follows the field names alphabetically and must match the argument order in
   * bind. The five TextViews share a type, so a swap would still compile.
   */
  public IndicateVehicleBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardIndicateVehicle, @NonNull ImageView checked,
      @NonNull ImageView imageVehicle, @NonNull CardView lineItem, @NonNull TextView txtKm,
      @NonNull TextView txtMakeModel, @NonNull TextView txtPlate, @NonNull TextView txtVersion,
      @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.cardIndicateVehicle = cardIndicateVehicle;
    this.checked = checked;
    this.imageVehicle = imageVehicle;
    this.lineItem = lineItem;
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
  public static IndicateVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicateVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicate_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicateVehicleBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so a root of another type fails this CardView cast
    // with ClassCastException before any child lookup.
    return new IndicateVehicleBinding((CardView) rootView,
        (LinearLayout) rootView.findViewById(R.id.cardIndicateVehicle),
        (ImageView) rootView.findViewById(R.id.checked),
        (ImageView) rootView.findViewById(R.id.imageVehicle),
        (CardView) rootView.findViewById(R.id.lineItem),
        (TextView) rootView.findViewById(R.id.txtKm),
        (TextView) rootView.findViewById(R.id.txtMakeModel),
        (TextView) rootView.findViewById(R.id.txtPlate),
        (TextView) rootView.findViewById(R.id.txtVersion),
        (TextView) rootView.findViewById(R.id.txt_year));
  }
}
