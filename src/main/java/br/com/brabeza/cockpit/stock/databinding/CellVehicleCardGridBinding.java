/*
 * Binds the cell_vehicle_card_grid layout, whose root is a CardView, to typed references for an
 * image, a RecyclerView, eight offer and status labels and a divider. Its one inflate method
 * inflates detached and validates the tree itself, with no separate bind. Besides the field views,
 * it requires two Barrier views and an inner ConstraintLayout to be present, or it throws. The
 * root CardView serves as both rootView and cvCardStockList.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.webmotorsrevendedor.production.R;

import androidx.viewbinding.ViewBindings;

public final class CellVehicleCardGridBinding implements ViewBinding {
  /**
   * The same object as cvCardStockList, since inflate passes the root for both.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Not looked up by id: it is the inflated root itself, so the layout needs no child with id
   * cvCardStockList.
   */
  @NonNull
  public final CardView cvCardStockList;

  @NonNull
  public final ImageView ivCellOfferImage;

  /**
   * Found by id under the root; no adapter is attached here.
   */
  @NonNull
  public final RecyclerView rvChannelsList;

  @NonNull
  public final TextView tvCellOfferCarLicensePlate;

  @NonNull
  public final TextView tvCellOfferCurrency;

  @NonNull
  public final TextView tvCellOfferDaysStock;

  @NonNull
  public final TextView tvCellOfferName;

  @NonNull
  public final TextView tvCellOfferPrice;

  @NonNull
  public final TextView tvCellOfferVersion;

  @NonNull
  public final TextView tvCellOfferYears;

  @NonNull
  public final TextView tvStatusVehicle;

  @NonNull
  public final View vFirstDivider;

  /**
   * Thirteen parameters in field order. The consecutive TextViews share a type, so a reordered
   * call compiles but binds the wrong labels.
   */
  public CellVehicleCardGridBinding(@NonNull CardView rootView,
      @NonNull CardView cvCardStockList, @NonNull ImageView ivCellOfferImage,
      @NonNull RecyclerView rvChannelsList, @NonNull TextView tvCellOfferCarLicensePlate,
      @NonNull TextView tvCellOfferCurrency, @NonNull TextView tvCellOfferDaysStock,
      @NonNull TextView tvCellOfferName, @NonNull TextView tvCellOfferPrice,
      @NonNull TextView tvCellOfferVersion, @NonNull TextView tvCellOfferYears,
      @NonNull TextView tvStatusVehicle, @NonNull View vFirstDivider) {
    this.rootView = rootView;
    this.cvCardStockList = cvCardStockList;
    this.ivCellOfferImage = ivCellOfferImage;
    this.rvChannelsList = rvChannelsList;
    this.tvCellOfferCarLicensePlate = tvCellOfferCarLicensePlate;
    this.tvCellOfferCurrency = tvCellOfferCurrency;
    this.tvCellOfferDaysStock = tvCellOfferDaysStock;
    this.tvCellOfferName = tvCellOfferName;
    this.tvCellOfferPrice = tvCellOfferPrice;
    this.tvCellOfferVersion = tvCellOfferVersion;
    this.tvCellOfferYears = tvCellOfferYears;
    this.tvStatusVehicle = tvStatusVehicle;
    this.vFirstDivider = vFirstDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVehicleCardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params; the root is never attached, and parent may be null.
    View root = inflater.inflate(R.layout.cell_vehicle_card_grid, parent, false);
    int id;
    // The lookups run barrier, barrier2 and constraintLayout first, then the fields in order. id
    // holds the current one, so a break leaves the first missing id for the exception.
    missingId: {
      // This id comes from the com.torritec.sdk R class, not the app's R, so the view must carry
      // that id for the check to pass.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(root, id = com.torritec.sdk.R.id.barrier);
      if (barrier == null) {
        break missingId;
      }
      // barrier2 comes from the app's R class, unlike the lookup above.
      Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(root, id = R.id.barrier2);
      if (barrier2 == null) {
        break missingId;
      }
      // A layout without a view with id constraintLayout fails here, before any field view is
      // searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id = R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }
      // A root that is not a CardView throws ClassCastException here, after the three checks above
      // have passed.
      CardView cvCardStockList = (CardView) root;
      ImageView ivCellOfferImage = (ImageView) ViewBindings.findChildViewById(root, id = R.id.ivCellOfferImage);
      if (ivCellOfferImage == null) {
        break missingId;
      }
      RecyclerView rvChannelsList = (RecyclerView) ViewBindings.findChildViewById(root, id = R.id.rvChannelsList);
      if (rvChannelsList == null) {
        break missingId;
      }
      TextView tvCellOfferCarLicensePlate = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvCellOfferCarLicensePlate);
      if (tvCellOfferCarLicensePlate == null) {
        break missingId;
      }
      TextView tvCellOfferCurrency = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvCellOfferCurrency);
      if (tvCellOfferCurrency == null) {
        break missingId;
      }
      TextView tvCellOfferDaysStock = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvCellOfferDaysStock);
      if (tvCellOfferDaysStock == null) {
        break missingId;
      }
      TextView tvCellOfferName = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvCellOfferName);
      if (tvCellOfferName == null) {
        break missingId;
      }
      TextView tvCellOfferPrice = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvCellOfferPrice);
      if (tvCellOfferPrice == null) {
        break missingId;
      }
      TextView tvCellOfferVersion = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvCellOfferVersion);
      if (tvCellOfferVersion == null) {
        break missingId;
      }
      TextView tvCellOfferYears = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvCellOfferYears);
      if (tvCellOfferYears == null) {
        break missingId;
      }
      TextView tvStatusVehicle = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvStatusVehicle);
      if (tvStatusVehicle == null) {
        break missingId;
      }
      View vFirstDivider = ViewBindings.findChildViewById(root, id = R.id.vFirstDivider);
      if (vFirstDivider == null) {
        break missingId;
      }
      // cvCardStockList is passed twice, once as the root and once as the card field, so both
      // fields point at the same view.
      return new CellVehicleCardGridBinding(cvCardStockList, cvCardStockList, ivCellOfferImage,
          rvChannelsList, tvCellOfferCarLicensePlate, tvCellOfferCurrency, tvCellOfferDaysStock,
          tvCellOfferName, tvCellOfferPrice, tvCellOfferVersion, tvCellOfferYears, tvStatusVehicle,
          vFirstDivider);
    }
    // id may come from either R class here; the message resolves it through the root's Resources.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
