package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * List variant of the vehicle card, with the same fields as the grid binding.
 */
public final class CellVehicleCardListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cvCardStockList;

  @NonNull
  public final ImageView ivCellOfferImage;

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
   * Only stores its arguments; rootView and cvCardStockList are separate parameters, so making
   * them the same view is left to the caller.
   */
  public CellVehicleCardListBinding(@NonNull CardView rootView,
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
  public View getRoot() {
    return rootView;
  }
}
