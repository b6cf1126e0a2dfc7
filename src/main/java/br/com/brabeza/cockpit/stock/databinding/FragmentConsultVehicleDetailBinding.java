/*
 * Gives typed access to the views of the fragment_consult_vehicle_detail layout. Both inflate
 * methods end in bind, and a caller that already has an inflated tree can call bind directly. bind
 * looks up the 32 child views by id in a fixed order and calls the constructor only when every
 * lookup succeeded. A single missing view aborts binding with a NullPointerException that names
 * its id, so any instance returned by bind has all of its fields filled.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.tools.CustomSwipeToRefresh;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.imageslider.ImageSlider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

/**
 * Implements ViewBinding, so generic code can reach the inflated tree through getRoot without
 * knowing this concrete layout class.
 */
public final class FragmentConsultVehicleDetailBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to ConstraintLayout. A tree whose root is another type
   * fails with ClassCastException, but only after all child lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each child-view field is assigned once, in the constructor. It is non-null on any instance
   * built by bind, because bind stops before construction when any lookup returns null.
   */
  @NonNull
  public final AppBarLayout appBarBuyDetail;

  @NonNull
  public final WMButton btnDuplicatePrice;

  @NonNull
  public final WMButton btnEditVehicle;

  /**
   * The car and the motorcycle info containers are both required at bind time. The layout must
   * carry both groups, and bind fails if either is absent.
   */
  @NonNull
  public final ConstraintLayout clPrimaryCarInfo;

  @NonNull
  public final ConstraintLayout clPrimaryMotorcycleInfo;

  @NonNull
  public final ConstraintLayout clVehiclesDetail;

  @NonNull
  public final ConstraintLayout contentLoad;

  @NonNull
  public final CollapsingToolbarLayout ctlBuyDetail;

  @NonNull
  public final ImageView imagePlaceHolder;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final ImageView ivOfferLogo;

  @NonNull
  public final RecyclerView rvChannels;

  /**
   * Declared as the project's CustomSwipeToRefresh. The cast happens at the assignment in bind, so
   * a view of another class under this id throws ClassCastException instead of the missing-id
   * error.
   */
  @NonNull
  public final CustomSwipeToRefresh srlVehicleDetail;

  @NonNull
  public final Toolbar toolbarTranslucent;

  @NonNull
  public final TextView tvCarColorText;

  @NonNull
  public final TextView tvCarDoorsValue;

  @NonNull
  public final TextView tvCarFuelValue;

  @NonNull
  public final TextView tvCarGearValue;

  @NonNull
  public final TextView tvCarKmValue;

  @NonNull
  public final TextView tvCellOfferCarLicensePlate;

  @NonNull
  public final TextView tvCellOfferMotorcycleLicensePlate;

  @NonNull
  public final TextView tvChannelsText;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvMotorcycleColorText;

  @NonNull
  public final TextView tvMotorcycleCylinderCapacityValue;

  @NonNull
  public final TextView tvMotorcycleKmValue;

  @NonNull
  public final TextView tvMotorcycleManufactureYearValue;

  @NonNull
  public final TextView tvMotorcycleModelYearValue;

  @NonNull
  public final TextView tvOfferName;

  @NonNull
  public final TextView tvOfferVersion;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final WMButton wbtDeleteVehicle;

  public FragmentConsultVehicleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarBuyDetail, @NonNull WMButton btnDuplicatePrice,
      @NonNull WMButton btnEditVehicle, @NonNull ConstraintLayout clPrimaryCarInfo,
      @NonNull ConstraintLayout clPrimaryMotorcycleInfo, @NonNull ConstraintLayout clVehiclesDetail,
      @NonNull ConstraintLayout contentLoad, @NonNull CollapsingToolbarLayout ctlBuyDetail,
      @NonNull ImageView imagePlaceHolder, @NonNull ImageSlider imageSlider,
      @NonNull ImageView ivOfferLogo, @NonNull RecyclerView rvChannels,
      @NonNull CustomSwipeToRefresh srlVehicleDetail, @NonNull Toolbar toolbarTranslucent,
      @NonNull TextView tvCarColorText, @NonNull TextView tvCarDoorsValue,
      @NonNull TextView tvCarFuelValue, @NonNull TextView tvCarGearValue,
      @NonNull TextView tvCarKmValue, @NonNull TextView tvCellOfferCarLicensePlate,
      @NonNull TextView tvCellOfferMotorcycleLicensePlate, @NonNull TextView tvChannelsText,
      @NonNull TextView tvCurrency, @NonNull TextView tvMotorcycleColorText,
      @NonNull TextView tvMotorcycleCylinderCapacityValue, @NonNull TextView tvMotorcycleKmValue,
      @NonNull TextView tvMotorcycleManufactureYearValue,
      @NonNull TextView tvMotorcycleModelYearValue, @NonNull TextView tvOfferName,
      @NonNull TextView tvOfferVersion, @NonNull TextView tvPrice,
      @NonNull WMButton wbtDeleteVehicle) {
    this.rootView = rootView;
    this.appBarBuyDetail = appBarBuyDetail;
    this.btnDuplicatePrice = btnDuplicatePrice;
    this.btnEditVehicle = btnEditVehicle;
    this.clPrimaryCarInfo = clPrimaryCarInfo;
    this.clPrimaryMotorcycleInfo = clPrimaryMotorcycleInfo;
    this.clVehiclesDetail = clVehiclesDetail;
    this.contentLoad = contentLoad;
    this.ctlBuyDetail = ctlBuyDetail;
    this.imagePlaceHolder = imagePlaceHolder;
    this.imageSlider = imageSlider;
    this.ivOfferLogo = ivOfferLogo;
    this.rvChannels = rvChannels;
    this.srlVehicleDetail = srlVehicleDetail;
    this.toolbarTranslucent = toolbarTranslucent;
    this.tvCarColorText = tvCarColorText;
    this.tvCarDoorsValue = tvCarDoorsValue;
    this.tvCarFuelValue = tvCarFuelValue;
    this.tvCarGearValue = tvCarGearValue;
    this.tvCarKmValue = tvCarKmValue;
    this.tvCellOfferCarLicensePlate = tvCellOfferCarLicensePlate;
    this.tvCellOfferMotorcycleLicensePlate = tvCellOfferMotorcycleLicensePlate;
    this.tvChannelsText = tvChannelsText;
    this.tvCurrency = tvCurrency;
    this.tvMotorcycleColorText = tvMotorcycleColorText;
    this.tvMotorcycleCylinderCapacityValue = tvMotorcycleCylinderCapacityValue;
    this.tvMotorcycleKmValue = tvMotorcycleKmValue;
    this.tvMotorcycleManufactureYearValue = tvMotorcycleManufactureYearValue;
    this.tvMotorcycleModelYearValue = tvMotorcycleModelYearValue;
    this.tvOfferName = tvOfferName;
    this.tvOfferVersion = tvOfferVersion;
    this.tvPrice = tvPrice;
    this.wbtDeleteVehicle = wbtDeleteVehicle;
  }

  /**
   * Returns the root stored at construction, typed as plain View to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-generated layout params and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentConsultVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * directly. Passing null with true throws NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static FragmentConsultVehicleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the
    // inflated root. Attaching is therefore done by hand below.
    View root = inflater.inflate(R.layout.fragment_consult_vehicle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which missing view gets reported. For example, if both
   * toolbarTranslucent and tvPrice were absent, the error names toolbarTranslucent, because it is
   * looked up first and the block exits at the first null.
   */
  @NonNull
  public static FragmentConsultVehicleDetailBinding bind(@NonNull View rootView) {
    // Each lookup assigns id inline, so after a break, id is exactly the resource id that came
    // back null.
    int id;
    // The labeled block lets each failed check jump past the return to the single error path
    // below, instead of having one throw per view.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type at this assignment.
      AppBarLayout appBarBuyDetail = ViewBindings.findChildViewById(rootView, id = R.id.appBarBuyDetail);
      if (appBarBuyDetail == null) {
        break missingId;
      }
      WMButton btnDuplicatePrice = ViewBindings.findChildViewById(rootView, id = R.id.btnDuplicatePrice);
      if (btnDuplicatePrice == null) {
        break missingId;
      }
      WMButton btnEditVehicle = ViewBindings.findChildViewById(rootView, id = R.id.btnEditVehicle);
      if (btnEditVehicle == null) {
        break missingId;
      }
      ConstraintLayout clPrimaryCarInfo = ViewBindings.findChildViewById(rootView, id = R.id.clPrimaryCarInfo);
      if (clPrimaryCarInfo == null) {
        break missingId;
      }
      ConstraintLayout clPrimaryMotorcycleInfo = ViewBindings.findChildViewById(rootView, id = R.id.clPrimaryMotorcycleInfo);
      if (clPrimaryMotorcycleInfo == null) {
        break missingId;
      }
      ConstraintLayout clVehiclesDetail = ViewBindings.findChildViewById(rootView, id = R.id.clVehiclesDetail);
      if (clVehiclesDetail == null) {
        break missingId;
      }
      ConstraintLayout contentLoad = ViewBindings.findChildViewById(rootView, id = R.id.contentLoad);
      if (contentLoad == null) {
        break missingId;
      }
      CollapsingToolbarLayout ctlBuyDetail = ViewBindings.findChildViewById(rootView, id = R.id.ctlBuyDetail);
      if (ctlBuyDetail == null) {
        break missingId;
      }
      ImageView imagePlaceHolder = ViewBindings.findChildViewById(rootView, id = R.id.imagePlaceHolder);
      if (imagePlaceHolder == null) {
        break missingId;
      }
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id = R.id.imageSlider);
      if (imageSlider == null) {
        break missingId;
      }
      ImageView ivOfferLogo = ViewBindings.findChildViewById(rootView, id = R.id.ivOfferLogo);
      if (ivOfferLogo == null) {
        break missingId;
      }
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id = R.id.rvChannels);
      if (rvChannels == null) {
        break missingId;
      }
      CustomSwipeToRefresh srlVehicleDetail = ViewBindings.findChildViewById(rootView, id = R.id.srlVehicleDetail);
      if (srlVehicleDetail == null) {
        break missingId;
      }
      Toolbar toolbarTranslucent = ViewBindings.findChildViewById(rootView, id = R.id.toolbarTranslucent);
      if (toolbarTranslucent == null) {
        break missingId;
      }
      TextView tvCarColorText = ViewBindings.findChildViewById(rootView, id = R.id.tvCarColorText);
      if (tvCarColorText == null) {
        break missingId;
      }
      TextView tvCarDoorsValue = ViewBindings.findChildViewById(rootView, id = R.id.tvCarDoorsValue);
      if (tvCarDoorsValue == null) {
        break missingId;
      }
      TextView tvCarFuelValue = ViewBindings.findChildViewById(rootView, id = R.id.tvCarFuelValue);
      if (tvCarFuelValue == null) {
        break missingId;
      }
      TextView tvCarGearValue = ViewBindings.findChildViewById(rootView, id = R.id.tvCarGearValue);
      if (tvCarGearValue == null) {
        break missingId;
      }
      TextView tvCarKmValue = ViewBindings.findChildViewById(rootView, id = R.id.tvCarKmValue);
      if (tvCarKmValue == null) {
        break missingId;
      }
      TextView tvCellOfferCarLicensePlate = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferCarLicensePlate);
      if (tvCellOfferCarLicensePlate == null) {
        break missingId;
      }
      TextView tvCellOfferMotorcycleLicensePlate = ViewBindings.findChildViewById(rootView, id = R.id.tvCellOfferMotorcycleLicensePlate);
      if (tvCellOfferMotorcycleLicensePlate == null) {
        break missingId;
      }
      TextView tvChannelsText = ViewBindings.findChildViewById(rootView, id = R.id.tvChannelsText);
      if (tvChannelsText == null) {
        break missingId;
      }
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id = R.id.tvCurrency);
      if (tvCurrency == null) {
        break missingId;
      }
      TextView tvMotorcycleColorText = ViewBindings.findChildViewById(rootView, id = R.id.tvMotorcycleColorText);
      if (tvMotorcycleColorText == null) {
        break missingId;
      }
      TextView tvMotorcycleCylinderCapacityValue = ViewBindings.findChildViewById(rootView, id = R.id.tvMotorcycleCylinderCapacityValue);
      if (tvMotorcycleCylinderCapacityValue == null) {
        break missingId;
      }
      TextView tvMotorcycleKmValue = ViewBindings.findChildViewById(rootView, id = R.id.tvMotorcycleKmValue);
      if (tvMotorcycleKmValue == null) {
        break missingId;
      }
      TextView tvMotorcycleManufactureYearValue = ViewBindings.findChildViewById(rootView, id = R.id.tvMotorcycleManufactureYearValue);
      if (tvMotorcycleManufactureYearValue == null) {
        break missingId;
      }
      TextView tvMotorcycleModelYearValue = ViewBindings.findChildViewById(rootView, id = R.id.tvMotorcycleModelYearValue);
      if (tvMotorcycleModelYearValue == null) {
        break missingId;
      }
      TextView tvOfferName = ViewBindings.findChildViewById(rootView, id = R.id.tvOfferName);
      if (tvOfferName == null) {
        break missingId;
      }
      TextView tvOfferVersion = ViewBindings.findChildViewById(rootView, id = R.id.tvOfferVersion);
      if (tvOfferVersion == null) {
        break missingId;
      }
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id = R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }
      WMButton wbtDeleteVehicle = ViewBindings.findChildViewById(rootView, id = R.id.wbtDeleteVehicle);
      if (wbtDeleteVehicle == null) {
        break missingId;
      }
      // Reached only when all 32 lookups have succeeded. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentConsultVehicleDetailBinding((ConstraintLayout) rootView, appBarBuyDetail, btnDuplicatePrice, btnEditVehicle, clPrimaryCarInfo, clPrimaryMotorcycleInfo, clVehiclesDetail, contentLoad, ctlBuyDetail, imagePlaceHolder, imageSlider, ivOfferLogo, rvChannels, srlVehicleDetail, toolbarTranslucent, tvCarColorText, tvCarDoorsValue, tvCarFuelValue, tvCarGearValue, tvCarKmValue, tvCellOfferCarLicensePlate, tvCellOfferMotorcycleLicensePlate, tvChannelsText, tvCurrency, tvMotorcycleColorText, tvMotorcycleCylinderCapacityValue, tvMotorcycleKmValue, tvMotorcycleManufactureYearValue, tvMotorcycleModelYearValue, tvOfferName, tvOfferVersion, tvPrice, wbtDeleteVehicle);
    }
    // Turns the failing id into its full resource name in package:type/entry form, using the
    // Resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, is what backs the non-null fields on every
    // instance bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
