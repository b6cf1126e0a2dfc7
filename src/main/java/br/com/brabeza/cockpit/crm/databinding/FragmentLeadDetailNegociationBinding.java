/*
 * Gives typed access to the fragment_lead_detail_negociation layout: a LinearLayout root
 * containing an AppBarLayout, a RecyclerView, a Button and a set of CustomTextView, ImageView and
 * layout containers. The inflate overloads build the tree and call bind, which does one id lookup
 * per field and passes the results positionally to the constructor. The fields are final and set
 * once, so a binding stays tied to the single tree it came from.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;

import com.google.android.material.appbar.AppBarLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentLeadDetailNegociationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The cast in bind fixes this field's type, so the layout must declare a Button, or a subclass
   * of it, at this id.
   */
  @NonNull
  public final Button buttomVehicleNotFound;

  /**
   * CustomTextView is a project class. bind casts to it, so the layout must use that class, or a
   * subclass, at each of these ids.
   */
  @NonNull
  public final CustomTextView cellLeadDetailsStatus;

  @NonNull
  public final ImageView cellLeadDetailsStatusArrow;

  @NonNull
  public final CustomTextView cellLeadFreeStatus;

  @NonNull
  public final CustomTextView cellOfferDescription;

  /**
   * This ImageView field, and the others below, accept only an ImageView or a subclass at their
   * ids; anything else makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView cellOfferImage;

  @NonNull
  public final CustomTextView cellOfferLicensePlate;

  @NonNull
  public final CustomTextView cellOfferName;

  /**
   * cellOfferNotFound is a LinearLayout container, whereas vehicleNotFound is a CustomTextView and
   * buttomVehicleNotFound is a Button. Each is bound to its own id.
   */
  @NonNull
  public final LinearLayout cellOfferNotFound;

  @NonNull
  public final CustomTextView cellOfferPrice;

  @NonNull
  public final CustomTextView cellOfferYears;

  /**
   * Containers such as this ConstraintLayout, the LinearLayout leadFree and the RelativeLayout
   * statusSelectorArea are typed by their layout class, so their layout-specific API is reachable
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout clSimulateFinancing;

  @NonNull
  public final ImageView iconAddPaymentDetails;

  @NonNull
  public final ImageView ivReassociateVehicle;

  @NonNull
  public final LinearLayout leadFree;

  @NonNull
  public final ImageView leadPhoneTop;

  @NonNull
  public final TextView leadScore;

  @NonNull
  public final RelativeLayout statusSelectorArea;

  @NonNull
  public final CustomTextView vehicleNotFound;

  /**
   * The parameter order is the order in which bind passes its lookups. Because many parameters
   * share a type, swapping two of them still compiles but wires the wrong views.
   */
  public FragmentLeadDetailNegociationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull AppBarLayout appbar,
      @NonNull Button buttomVehicleNotFound, @NonNull CustomTextView cellLeadDetailsStatus,
      @NonNull ImageView cellLeadDetailsStatusArrow, @NonNull CustomTextView cellLeadFreeStatus,
      @NonNull CustomTextView cellOfferDescription, @NonNull ImageView cellOfferImage,
      @NonNull CustomTextView cellOfferLicensePlate, @NonNull CustomTextView cellOfferName,
      @NonNull LinearLayout cellOfferNotFound, @NonNull CustomTextView cellOfferPrice,
      @NonNull CustomTextView cellOfferYears, @NonNull ConstraintLayout clSimulateFinancing,
      @NonNull ImageView iconAddPaymentDetails, @NonNull ImageView ivReassociateVehicle,
      @NonNull LinearLayout leadFree, @NonNull ImageView leadPhoneTop, @NonNull TextView leadScore,
      @NonNull RelativeLayout statusSelectorArea, @NonNull CustomTextView vehicleNotFound) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.appbar = appbar;
    this.buttomVehicleNotFound = buttomVehicleNotFound;
    this.cellLeadDetailsStatus = cellLeadDetailsStatus;
    this.cellLeadDetailsStatusArrow = cellLeadDetailsStatusArrow;
    this.cellLeadFreeStatus = cellLeadFreeStatus;
    this.cellOfferDescription = cellOfferDescription;
    this.cellOfferImage = cellOfferImage;
    this.cellOfferLicensePlate = cellOfferLicensePlate;
    this.cellOfferName = cellOfferName;
    this.cellOfferNotFound = cellOfferNotFound;
    this.cellOfferPrice = cellOfferPrice;
    this.cellOfferYears = cellOfferYears;
    this.clSimulateFinancing = clSimulateFinancing;
    this.iconAddPaymentDetails = iconAddPaymentDetails;
    this.ivReassociateVehicle = ivReassociateVehicle;
    this.leadFree = leadFree;
    this.leadPhoneTop = leadPhoneTop;
    this.leadScore = leadScore;
    this.statusSelectorArea = statusSelectorArea;
    this.vehicleNotFound = vehicleNotFound;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadDetailNegociationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadDetailNegociationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, the returned view stays the inflated root, so bind receives the
    // LinearLayout. addView attaches it afterwards and throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_lead_detail_negociation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadDetailNegociationBinding bind(@NonNull View rootView) {
    // The ids mix camelCase and snake_case, for example cell_offer_name for cellOfferName and
    // activity_recycler_view for activityRecyclerView. The XML must declare each id exactly as it
    // is written in these lookups.
    return new FragmentLeadDetailNegociationBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.activity_recycler_view),
        (AppBarLayout) rootView.findViewById(R.id.appbar),
        (Button) rootView.findViewById(R.id.buttomVehicleNotFound),
        (CustomTextView) rootView.findViewById(R.id.cell_lead_details_status),
        (ImageView) rootView.findViewById(R.id.cellLeadDetailsStatusArrow),
        (CustomTextView) rootView.findViewById(R.id.cell_lead_free_status),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_description),
        (ImageView) rootView.findViewById(R.id.cell_offer_image),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_license_plate),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_name),
        (LinearLayout) rootView.findViewById(R.id.cell_offer_not_found),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_price),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_years),
        (ConstraintLayout) rootView.findViewById(R.id.clSimulateFinancing),
        (ImageView) rootView.findViewById(R.id.iconAddPaymentDetails),
        (ImageView) rootView.findViewById(R.id.ivReassociateVehicle),
        (LinearLayout) rootView.findViewById(R.id.lead_free),
        (ImageView) rootView.findViewById(R.id.leadPhoneTop),
        (TextView) rootView.findViewById(R.id.lead_score),
        (RelativeLayout) rootView.findViewById(R.id.statusSelectorArea),
        (CustomTextView) rootView.findViewById(R.id.vehicle_not_found));
  }
}
