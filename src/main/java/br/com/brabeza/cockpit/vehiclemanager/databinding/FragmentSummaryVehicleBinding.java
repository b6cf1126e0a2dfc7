package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;
import br.com.brabeza.design.imageeditor.view.ReorderView;

/**
 * View binding for the vehicle summary screen. Every field is final and non-null, so each view
 * must exist when the binding is built.
 */
public final class FragmentSummaryVehicleBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WMButton btnAddVehicle;

  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final ConstraintLayout clEighthContent;

  @NonNull
  public final ConstraintLayout clFifthContent;

  @NonNull
  public final ConstraintLayout clFirstContent;

  @NonNull
  public final ConstraintLayout clFourthContent;

  @NonNull
  public final ConstraintLayout clPlate;

  @NonNull
  public final ConstraintLayout clSecondContent;

  @NonNull
  public final ConstraintLayout clSeventyContent;

  @NonNull
  public final ConstraintLayout clSixthContent;

  @NonNull
  public final ConstraintLayout clThirdContent;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final View dividerThirdContent;

  @NonNull
  public final InputText itThumbnailVideo;

  @NonNull
  public final ImageView ivMainDataEdit;

  @NonNull
  public final ImageView ivSummaryBrand;

  @NonNull
  public final ReorderView rvPhoto;

  @NonNull
  public final RecyclerView rvSummaryCharacteristics;

  @NonNull
  public final RecyclerView rvSummaryOptionals;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvArmouredText;

  @NonNull
  public final TextView tvColorText;

  @NonNull
  public final TextView tvCylinderText;

  @NonNull
  public final TextView tvDoorsText;

  @NonNull
  public final TextView tvEngineText;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvFuelText;

  @NonNull
  public final TextView tvKmText;

  @NonNull
  public final TextView tvModelText;

  @NonNull
  public final TextView tvObservationsText;

  @NonNull
  public final TextView tvPriceDolarText;

  @NonNull
  public final TextView tvPriceDuplicateCurrency;

  @NonNull
  public final TextView tvPriceText;

  @NonNull
  public final TextView tvSummaryPlate;

  @NonNull
  public final TextView tvVersionText;

  @NonNull
  public final TextView tvYearsText;

  /**
   * The constructor takes 37 views but the class keeps only 36 fields.
   */
  public FragmentSummaryVehicleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WMButton btnAddVehicle, @NonNull ConstraintLayout clBrand,
      @NonNull ConstraintLayout clCharacteristicsEdit, @NonNull ConstraintLayout clContentRoot,
      @NonNull ConstraintLayout clDetailDataEdit, @NonNull ConstraintLayout clEighthContent,
      @NonNull ConstraintLayout clFifthContent, @NonNull ConstraintLayout clFirstContent,
      @NonNull ConstraintLayout clFourthContent, @NonNull ConstraintLayout clMainDataContent,
      @NonNull ConstraintLayout clMainDataEdit, @NonNull ConstraintLayout clObservationEdit,
      @NonNull View clOptionalsEdit, @NonNull InputText clPhotosEdit, @NonNull ImageView clPlate,
      @NonNull ImageView clPriceEdit, @NonNull ReorderView clSecondContent,
      @NonNull RecyclerView clSeventyContent, @NonNull RecyclerView clSixthContent,
      @NonNull Toolbar clThirdContent, @NonNull TextView clTitlePhoto, @NonNull TextView clVideo,
      @NonNull TextView constraintLayout3, @NonNull TextView dividerThirdContent,
      @NonNull TextView itThumbnailVideo, @NonNull TextView ivCharacteristicsEdit,
      @NonNull TextView ivDetailEdit, @NonNull TextView ivMainDataEdit,
      @NonNull TextView ivObservationEdit, @NonNull TextView ivOptionalsEdit,
      @NonNull TextView ivPhotosEdit, @NonNull TextView ivPriceEdit,
      @NonNull TextView ivSummaryBrand, @NonNull TextView ivVideoEdit,
      @NonNull TextView rootItem, @NonNull TextView rvPhoto) {
    // Each field is filled by position, not by name. The field declared in slot N takes the
    // argument in slot N, whatever that parameter is called. For example, clContentRoot receives
    // the argument named clBrand, and tvYearsText receives the argument named rvPhoto. Callers
    // must pass the views in field declaration order.
    this.rootView = rootView;
    this.btnAddVehicle = btnAddVehicle;
    this.clContentRoot = clBrand;
    this.clEighthContent = clCharacteristicsEdit;
    this.clFifthContent = clContentRoot;
    this.clFirstContent = clDetailDataEdit;
    this.clFourthContent = clEighthContent;
    this.clPlate = clFifthContent;
    this.clSecondContent = clFirstContent;
    this.clSeventyContent = clFourthContent;
    this.clSixthContent = clMainDataContent;
    this.clThirdContent = clMainDataEdit;
    this.clVideo = clObservationEdit;
    // The argument type has to be assignable to the field's declared type. A View goes to
    // dividerThirdContent, an InputText to itThumbnailVideo, a ReorderView to rvPhoto and a
    // Toolbar to toolbar. Shifting any argument changes which view each field points to and can
    // break compilation where the types differ.
    this.dividerThirdContent = clOptionalsEdit;
    this.itThumbnailVideo = clPhotosEdit;
    this.ivMainDataEdit = clPlate;
    this.ivSummaryBrand = clPriceEdit;
    this.rvPhoto = clSecondContent;
    this.rvSummaryCharacteristics = clSeventyContent;
    this.rvSummaryOptionals = clSixthContent;
    this.toolbar = clThirdContent;
    this.tvArmouredText = clTitlePhoto;
    this.tvColorText = clVideo;
    this.tvCylinderText = constraintLayout3;
    this.tvDoorsText = dividerThirdContent;
    this.tvEngineText = itThumbnailVideo;
    this.tvFeedBack = ivCharacteristicsEdit;
    this.tvFuelText = ivDetailEdit;
    this.tvKmText = ivMainDataEdit;
    this.tvModelText = ivObservationEdit;
    this.tvObservationsText = ivOptionalsEdit;
    this.tvPriceDolarText = ivPhotosEdit;
    this.tvPriceDuplicateCurrency = ivPriceEdit;
    this.tvPriceText = ivSummaryBrand;
    this.tvSummaryPlate = ivVideoEdit;
    this.tvVersionText = rootItem;
    this.tvYearsText = rvPhoto;
  }

  /**
   * Returns the CoordinatorLayout passed first, which is the root of the inflated layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
