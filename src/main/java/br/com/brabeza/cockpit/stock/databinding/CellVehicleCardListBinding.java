/*
 * Binds the cell_vehicle_card_list layout to typed fields. It is a CardView root holding a nested
 * CardView, an image, a RecyclerView, eight labels and a divider. Both inflate overloads create
 * the tree and call bind, which finds each child by id in field order and throws an exception
 * naming the first missing one. The fields share names and types with CellVehicleCardGridBinding,
 * so the two cards can be filled field by field in the same way.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellVehicleCardListBinding implements ViewBinding {
  /**
   * The bound view itself. It is distinct from cvCardStockList, which bind finds by id beneath it.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Unlike the grid binding, this card is searched by id among the root's children, so the layout
   * must nest a CardView with id cvCardStockList inside the root CardView.
   */
  @NonNull
  public final CardView cvCardStockList;

  @NonNull
  public final ImageView ivCellOfferImage;

  /**
   * The RecyclerView is only referenced; adapter setup is left to the caller.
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
   * Thirteen parameters in field order. Several consecutive TextViews share a type, so a reordered
   * call compiles and binds the wrong labels.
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVehicleCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVehicleCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives bind the inflated root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_vehicle_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVehicleCardListBinding bind(@NonNull View rootView) {
    int id;
    // id is set by each lookup, so after a break it holds the first missing id. A layout lacking
    // tvCellOfferPrice passes the first seven searches, and the message names tvCellOfferPrice.
    missingId: {
      CardView cvCardStockList = ViewBindings.findChildViewById(rootView, id = R.id.cvCardStockList);
      if (cvCardStockList == null) {
        break missingId;
      }
      ImageView ivCellOfferImage = ViewBindings.findChildViewById(rootView, id = R.id.ivCellOfferImage);
      if (ivCellOfferImage == null) {
        break missingId;
      }
      RecyclerView rvChannelsList = ViewBindings.findChildViewById(rootView, id = R.id.rvChannelsList);
      if (rvChannelsList == null) {
        break missingId;
      }
      TextView tvCellOfferCarLicensePlate = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferCarLicensePlate);
      if (tvCellOfferCarLicensePlate == null) {
        break missingId;
      }
      TextView tvCellOfferCurrency = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferCurrency);
      if (tvCellOfferCurrency == null) {
        break missingId;
      }
      TextView tvCellOfferDaysStock = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferDaysStock);
      if (tvCellOfferDaysStock == null) {
        break missingId;
      }
      TextView tvCellOfferName = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferName);
      if (tvCellOfferName == null) {
        break missingId;
      }
      TextView tvCellOfferPrice = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferPrice);
      if (tvCellOfferPrice == null) {
        break missingId;
      }
      TextView tvCellOfferVersion = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferVersion);
      if (tvCellOfferVersion == null) {
        break missingId;
      }
      TextView tvCellOfferYears = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferYears);
      if (tvCellOfferYears == null) {
        break missingId;
      }
      TextView tvStatusVehicle = ViewBindings.findChildViewById(rootView, id = R.id.tvStatusVehicle);
      if (tvStatusVehicle == null) {
        break missingId;
      }
      View vFirstDivider = ViewBindings.findChildViewById(rootView, id = R.id.vFirstDivider);
      if (vFirstDivider == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the bound view is not a CardView.
      return new CellVehicleCardListBinding((CardView) rootView, cvCardStockList, ivCellOfferImage, rvChannelsList, tvCellOfferCarLicensePlate, tvCellOfferCurrency, tvCellOfferDaysStock, tvCellOfferName, tvCellOfferPrice, tvCellOfferVersion, tvCellOfferYears, tvStatusVehicle, vFirstDivider);
    }
    // The int id is converted to its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
