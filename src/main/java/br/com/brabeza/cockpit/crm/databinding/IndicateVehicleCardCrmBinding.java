/*
 * Binds the indicate_vehicle_card_crm layout: a CardView root holding two ImageViews and a
 * TextView. inflate creates the tree and hands its root to bind, which looks up the three children
 * once and stores them in final fields.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IndicateVehicleCardCrmBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView cellIndicateVehicleImage;

  @NonNull
  public final TextView cellIndicateVehicleName;

  @NonNull
  public final ImageView excludeArchive;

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
    // Returns the CardView that bind received, typed as View as the ViewBinding interface
    // requires.
    return rootView;
  }

  @NonNull
  public static IndicateVehicleCardCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicateVehicleCardCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params at this point; attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.indicate_vehicle_card_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicateVehicleCardCrmBinding bind(@NonNull View rootView) {
    // cellIndicateVehicleImage and excludeArchive are both ImageView, so their argument order must
    // stay in step with the constructor, or the fields swap views.
    return new IndicateVehicleCardCrmBinding((CardView) rootView,
        (ImageView) rootView.findViewById(R.id.cellIndicateVehicleImage),
        (TextView) rootView.findViewById(R.id.cellIndicateVehicleName),
        (ImageView) rootView.findViewById(R.id.excludeArchive));
  }
}
