/*
 * Exposes the views of the activity_details_financing layout, a ConstraintLayout root, as final
 * typed fields. The layout mixes platform widgets with the app's CustomTextView, so a few fields
 * carry that class instead of TextView. inflate builds the tree, bind resolves all twenty-four
 * child views by id in one pass, and the constructor only stores them, so later reads need no
 * lookup.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityDetailsFinancingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name starts with a capital letter because it mirrors the id
   * R.id.ToolbarResultFinancing exactly.
   */
  @NonNull
  public final Toolbar ToolbarResultFinancing;

  @NonNull
  public final TextView adicionais;

  @NonNull
  public final TextView adicionaisText;

  /**
   * The cell_offer_* text fields are typed as CustomTextView; the layout must declare that class
   * for these ids, or the cast in bind fails.
   */
  @NonNull
  public final CustomTextView cellOfferDescription;

  /**
   * cellOfferImage is the one ImageView among the cell_offer_* ids.
   */
  @NonNull
  public final ImageView cellOfferImage;

  @NonNull
  public final CustomTextView cellOfferLicensePlate;

  @NonNull
  public final CustomTextView cellOfferName;

  @NonNull
  public final CustomTextView cellOfferPrice;

  @NonNull
  public final CustomTextView cellOfferYears;

  /**
   * A ConstraintLayout child distinct from the root, so this field gives one handle to show or
   * hide its whole group.
   */
  @NonNull
  public final ConstraintLayout constraintVehicleOnChange;

  @NonNull
  public final TextView descontos;

  @NonNull
  public final TextView descontosText;

  @NonNull
  public final TextView finalValueCarText;

  @NonNull
  public final TextView gotoLeadDetails;

  /**
   * makeContract is the only Button here; gotoLeadDetails above is a TextView.
   */
  @NonNull
  public final Button makeContract;

  @NonNull
  public final TextView nameVeicleOnChange;

  @NonNull
  public final TextView priceVehicleOnChange;

  @NonNull
  public final TextView textSample;

  @NonNull
  public final TextView tvInstallmentValueValue;

  @NonNull
  public final TextView tvInstallmentsQuantityValue;

  @NonNull
  public final TextView tvReleasedValueValue;

  @NonNull
  public final TextView tvReviewTerms;

  /**
   * view10 and view9 are plain Views, and the constructor takes view10 before view9; callers of
   * the constructor must keep that order.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view9;

  /**
   * Assigns each argument to its field. With 25 parameters, many of the same type, swapping two
   * TextViews would still compile and bind the wrong views, so the order must match bind.
   */
  public ActivityDetailsFinancingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar ToolbarResultFinancing, @NonNull TextView adicionais,
      @NonNull TextView adicionaisText, @NonNull CustomTextView cellOfferDescription,
      @NonNull ImageView cellOfferImage, @NonNull CustomTextView cellOfferLicensePlate,
      @NonNull CustomTextView cellOfferName, @NonNull CustomTextView cellOfferPrice,
      @NonNull CustomTextView cellOfferYears, @NonNull ConstraintLayout constraintVehicleOnChange,
      @NonNull TextView descontos, @NonNull TextView descontosText,
      @NonNull TextView finalValueCarText, @NonNull TextView gotoLeadDetails,
      @NonNull Button makeContract, @NonNull TextView nameVeicleOnChange,
      @NonNull TextView priceVehicleOnChange, @NonNull TextView textSample,
      @NonNull TextView tvInstallmentValueValue,
      @NonNull TextView tvInstallmentsQuantityValue,
      @NonNull TextView tvReleasedValueValue, @NonNull TextView tvReviewTerms,
      @NonNull View view10, @NonNull View view9) {
    this.rootView = rootView;
    this.ToolbarResultFinancing = ToolbarResultFinancing;
    this.adicionais = adicionais;
    this.adicionaisText = adicionaisText;
    this.cellOfferDescription = cellOfferDescription;
    this.cellOfferImage = cellOfferImage;
    this.cellOfferLicensePlate = cellOfferLicensePlate;
    this.cellOfferName = cellOfferName;
    this.cellOfferPrice = cellOfferPrice;
    this.cellOfferYears = cellOfferYears;
    this.constraintVehicleOnChange = constraintVehicleOnChange;
    this.descontos = descontos;
    this.descontosText = descontosText;
    this.finalValueCarText = finalValueCarText;
    this.gotoLeadDetails = gotoLeadDetails;
    this.makeContract = makeContract;
    this.nameVeicleOnChange = nameVeicleOnChange;
    this.priceVehicleOnChange = priceVehicleOnChange;
    this.textSample = textSample;
    this.tvInstallmentValueValue = tvInstallmentValueValue;
    this.tvInstallmentsQuantityValue = tvInstallmentsQuantityValue;
    this.tvReleasedValueValue = tvReleasedValueValue;
    this.tvReviewTerms = tvReviewTerms;
    this.view10 = view10;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout root, for setContentView or for adding to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsFinancingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsFinancingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is not attached during inflation; with attachToParent true, it is added through
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_details_financing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsFinancingBinding bind(@NonNull View rootView) {
    // Snake-case ids map to camel-case fields; for example, R.id.cell_offer_license_plate feeds
    // cellOfferLicensePlate, and the other ids keep their exact spelling. Any id whose view has a
    // type other than its cast throws ClassCastException.
    return new ActivityDetailsFinancingBinding((ConstraintLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.ToolbarResultFinancing),
        (TextView) rootView.findViewById(R.id.adicionais),
        (TextView) rootView.findViewById(R.id.adicionaisText),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_description),
        (ImageView) rootView.findViewById(R.id.cell_offer_image),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_license_plate),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_name),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_price),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_years),
        (ConstraintLayout) rootView.findViewById(R.id.constraintVehicleOnChange),
        (TextView) rootView.findViewById(R.id.descontos),
        (TextView) rootView.findViewById(R.id.descontosText),
        (TextView) rootView.findViewById(R.id.finalValueCarText),
        (TextView) rootView.findViewById(R.id.gotoLeadDetails),
        (Button) rootView.findViewById(R.id.makeContract),
        (TextView) rootView.findViewById(R.id.nameVeicleOnChange),
        (TextView) rootView.findViewById(R.id.priceVehicleOnChange),
        (TextView) rootView.findViewById(R.id.textSample),
        (TextView) rootView.findViewById(R.id.tvInstallmentValueValue),
        (TextView) rootView.findViewById(R.id.tvInstallmentsQuantityValue),
        (TextView) rootView.findViewById(R.id.tvReleasedValueValue),
        (TextView) rootView.findViewById(R.id.tvReviewTerms),
        (View) rootView.findViewById(R.id.view10),
        (View) rootView.findViewById(R.id.view9));
  }
}
