/*
 * Binds activity_result_simulate_financing, a ConstraintLayout root with twenty-seven child views:
 * a Toolbar, fourteen TextViews, five CustomTextViews, an ImageView, a nested ConstraintLayout,
 * two EditTexts, a Button and two plain Views. bind looks each one up by id in the root's tree and
 * passes them to the constructor in the order of its parameters. The inflate overloads only create
 * the tree and optionally attach it, then defer to bind, so no text, image or listener is set
 * anywhere in this class.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityResultSimulateFinancingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Starts with a capital letter because it mirrors the id R.id.ToolbarResultFinancing exactly.
     */
    @NonNull
    public final Toolbar ToolbarResultFinancing;

    @NonNull
    public final TextView adicionais;

    @NonNull
    public final TextView adicionaisText;

    /**
     * Looked up under cell_offer_description; the six cell_offer fields are the only ones here
     * whose field name differs from the underscored id used in bind.
     */
    @NonNull
    public final CustomTextView cellOfferDescription;

    /**
     * The only ImageView among the cell_offer views; the other five cell_offer fields are
     * CustomTextView.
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
     * A nested ConstraintLayout held as its own field, found independently of the views declared
     * around it.
     */
    @NonNull
    public final ConstraintLayout constraintVehicleOnChange;

    @NonNull
    public final TextView descontos;

    @NonNull
    public final TextView descontosText;

    /**
     * entradaText and parcelasText are the only EditText fields; every other text field is a
     * TextView or CustomTextView.
     */
    @NonNull
    public final EditText entradaText;

    @NonNull
    public final TextView finalValueCarText;

    @NonNull
    public final TextView financingValue;

    /**
     * Only a reference to the Button; this binding attaches no click handling to it.
     */
    @NonNull
    public final Button makeContract;

    @NonNull
    public final TextView nameVeicleOnChange;

    @NonNull
    public final EditText parcelasText;

    @NonNull
    public final TextView priceVehicleOnChange;

    @NonNull
    public final TextView returnToNegociation;

    @NonNull
    public final TextView textSample;

    @NonNull
    public final TextView textValueMin;

    @NonNull
    public final TextView tvInstallmentValueValue;

    @NonNull
    public final TextView tvInstallmentsQuantityValue;

    @NonNull
    public final TextView tvReviewTerms;

    /**
     * view10 and view9 are kept as plain View, so their casts in bind are widening ones that
     * cannot fail.
     */
    @NonNull
    public final View view10;

    @NonNull
    public final View view9;

    /**
     * Parameter order follows the field order; fourteen parameters share the TextView type and
     * five share CustomTextView, so arguments in the wrong position still compile and would bind
     * the wrong views.
     */
    public ActivityResultSimulateFinancingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar ToolbarResultFinancing, @NonNull TextView adicionais,
            @NonNull TextView adicionaisText, @NonNull CustomTextView cellOfferDescription,
            @NonNull ImageView cellOfferImage, @NonNull CustomTextView cellOfferLicensePlate,
            @NonNull CustomTextView cellOfferName, @NonNull CustomTextView cellOfferPrice,
            @NonNull CustomTextView cellOfferYears,
            @NonNull ConstraintLayout constraintVehicleOnChange, @NonNull TextView descontos,
            @NonNull TextView descontosText, @NonNull EditText entradaText,
            @NonNull TextView finalValueCarText, @NonNull TextView financingValue,
            @NonNull Button makeContract, @NonNull TextView nameVeicleOnChange,
            @NonNull EditText parcelasText, @NonNull TextView priceVehicleOnChange,
            @NonNull TextView returnToNegociation, @NonNull TextView textSample,
            @NonNull TextView textValueMin, @NonNull TextView tvInstallmentValueValue,
            @NonNull TextView tvInstallmentsQuantityValue, @NonNull TextView tvReviewTerms,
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
        this.entradaText = entradaText;
        this.finalValueCarText = finalValueCarText;
        this.financingValue = financingValue;
        this.makeContract = makeContract;
        this.nameVeicleOnChange = nameVeicleOnChange;
        this.parcelasText = parcelasText;
        this.priceVehicleOnChange = priceVehicleOnChange;
        this.returnToNegociation = returnToNegociation;
        this.textSample = textSample;
        this.textValueMin = textValueMin;
        this.tvInstallmentValueValue = tvInstallmentValueValue;
        this.tvInstallmentsQuantityValue = tvInstallmentsQuantityValue;
        this.tvReviewTerms = tvReviewTerms;
        this.view10 = view10;
        this.view9 = view9;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityResultSimulateFinancingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSimulateFinancingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind casts; attaching through
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_result_simulate_financing, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent here throws NullPointerException at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSimulateFinancingBinding bind(@NonNull View rootView) {
    // Runs twenty-seven findViewById searches over the subtree once; a missing id leaves that
    // field null because the cast passes null through, while a view of the wrong type at an id
    // throws ClassCastException.
    return new ActivityResultSimulateFinancingBinding((ConstraintLayout) rootView,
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
        (EditText) rootView.findViewById(R.id.entradaText),
        (TextView) rootView.findViewById(R.id.finalValueCarText),
        (TextView) rootView.findViewById(R.id.financingValue),
        (Button) rootView.findViewById(R.id.makeContract),
        (TextView) rootView.findViewById(R.id.nameVeicleOnChange),
        (EditText) rootView.findViewById(R.id.parcelasText),
        (TextView) rootView.findViewById(R.id.priceVehicleOnChange),
        (TextView) rootView.findViewById(R.id.returnToNegociation),
        (TextView) rootView.findViewById(R.id.textSample),
        (TextView) rootView.findViewById(R.id.textValueMin),
        (TextView) rootView.findViewById(R.id.tvInstallmentValueValue),
        (TextView) rootView.findViewById(R.id.tvInstallmentsQuantityValue),
        (TextView) rootView.findViewById(R.id.tvReviewTerms),
        (View) rootView.findViewById(R.id.view10),
        (View) rootView.findViewById(R.id.view9));
  }
}
