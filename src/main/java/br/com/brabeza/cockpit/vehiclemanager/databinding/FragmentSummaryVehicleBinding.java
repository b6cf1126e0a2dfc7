/*
 * Binds the views of the fragment_summary_vehicle layout to typed fields so callers can reach them
 * without repeated lookups. Control enters through either inflate overload or directly through
 * bind. inflate builds the view tree, optionally adds it to a parent, and hands the root to bind.
 * bind looks up every required ID under that root and throws at the first one it cannot find;
 * otherwise it builds the binding through the constructor. The resulting object keeps final,
 * non-null references, and getRoot returns the CoordinatorLayout root.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

/**
 * Every view field is final and set once in the constructor, so a built instance holds a reference
 * for each view bind found and never changes them afterwards.
 */
public final class FragmentSummaryVehicleBinding implements ViewBinding {
  /**
   * The layout's top view, the same one passed to bind; it must be a CoordinatorLayout or the cast
   * in bind fails.
   */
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
   * Arguments are stored by position, not by parameter name. After rootView and btnAddVehicle, the
   * n-th argument goes to the n-th remaining field in declaration order, so the third argument
   * becomes clContentRoot and the last becomes tvYearsText. bind passes its lookups in that same
   * order, which keeps each view in the field matching its ID. Adding or reordering a field means
   * changing the parameter list, these assignments and the call in bind together.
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
    this.rootView = rootView;
    this.btnAddVehicle = btnAddVehicle;
    // For example, the value named clBrand here is the clContentRoot view that bind found.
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
    // The fourteenth argument is a plain View, matching the dividerThirdContent lookup in bind.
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
   * Returns the same root bind received, which already contains all the bound children.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentSummaryVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters for the root. When attachToParent is true the
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentSummaryVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs; attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.fragment_summary_vehicle, parent, false);
    if (attachToParent) {
      // The view is added before binding, so it is already inside the parent when bind runs; if
      // bind then throws, it stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView by ID and returns a binding only if all of them are
   * present. It creates no views, so it can also bind a tree that was inflated elsewhere.
   */
  @NonNull
  public static FragmentSummaryVehicleBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup. Each call assigns it inline, so after a break it
    // names the view that was not found.
    int id;
    // Labeled block: any break skips the return inside it and falls through to the throw that
    // follows the block.
    missingId: {
      // findChildViewById returns null when no view under rootView has this ID, and that null
      // triggers the break.
      WMButton btnAddVehicle = ViewBindings.findChildViewById(rootView, id = R.id.btnAddVehicle);
      if (btnAddVehicle == null) {
        break missingId;
      }
      ConstraintLayout clContentRoot = ViewBindings.findChildViewById(rootView, id = R.id.clContentRoot);
      if (clContentRoot == null) {
        break missingId;
      }
      ConstraintLayout clEighthContent = ViewBindings.findChildViewById(rootView, id = R.id.clEighthContent);
      if (clEighthContent == null) {
        break missingId;
      }
      ConstraintLayout clFifthContent = ViewBindings.findChildViewById(rootView, id = R.id.clFifthContent);
      if (clFifthContent == null) {
        break missingId;
      }
      ConstraintLayout clFirstContent = ViewBindings.findChildViewById(rootView, id = R.id.clFirstContent);
      if (clFirstContent == null) {
        break missingId;
      }
      ConstraintLayout clFourthContent = ViewBindings.findChildViewById(rootView, id = R.id.clFourthContent);
      if (clFourthContent == null) {
        break missingId;
      }
      ConstraintLayout clPlate = ViewBindings.findChildViewById(rootView, id = R.id.clPlate);
      if (clPlate == null) {
        break missingId;
      }
      ConstraintLayout clSecondContent = ViewBindings.findChildViewById(rootView, id = R.id.clSecondContent);
      if (clSecondContent == null) {
        break missingId;
      }
      ConstraintLayout clSeventyContent = ViewBindings.findChildViewById(rootView, id = R.id.clSeventyContent);
      if (clSeventyContent == null) {
        break missingId;
      }
      ConstraintLayout clSixthContent = ViewBindings.findChildViewById(rootView, id = R.id.clSixthContent);
      if (clSixthContent == null) {
        break missingId;
      }
      ConstraintLayout clThirdContent = ViewBindings.findChildViewById(rootView, id = R.id.clThirdContent);
      if (clThirdContent == null) {
        break missingId;
      }
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id = R.id.clVideo);
      if (clVideo == null) {
        break missingId;
      }
      View dividerThirdContent = ViewBindings.findChildViewById(rootView, id = R.id.dividerThirdContent);
      if (dividerThirdContent == null) {
        break missingId;
      }
      // Each result is cast to the variable's type on assignment, so a view with the right ID but
      // a different class throws ClassCastException instead of reaching the missing-ID message.
      InputText itThumbnailVideo = ViewBindings.findChildViewById(rootView, id = R.id.itThumbnailVideo);
      if (itThumbnailVideo == null) {
        break missingId;
      }
      ImageView ivMainDataEdit = ViewBindings.findChildViewById(rootView, id = R.id.ivMainDataEdit);
      if (ivMainDataEdit == null) {
        break missingId;
      }
      ImageView ivSummaryBrand = ViewBindings.findChildViewById(rootView, id = R.id.ivSummaryBrand);
      if (ivSummaryBrand == null) {
        break missingId;
      }
      ReorderView rvPhoto = ViewBindings.findChildViewById(rootView, id = R.id.rvPhoto);
      if (rvPhoto == null) {
        break missingId;
      }
      RecyclerView rvSummaryCharacteristics = ViewBindings.findChildViewById(rootView, id = R.id.rvSummaryCharacteristics);
      if (rvSummaryCharacteristics == null) {
        break missingId;
      }
      RecyclerView rvSummaryOptionals = ViewBindings.findChildViewById(rootView, id = R.id.rvSummaryOptionals);
      if (rvSummaryOptionals == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      TextView tvArmouredText = ViewBindings.findChildViewById(rootView, id = R.id.tvArmouredText);
      if (tvArmouredText == null) {
        break missingId;
      }
      TextView tvColorText = ViewBindings.findChildViewById(rootView, id = R.id.tvColorText);
      if (tvColorText == null) {
        break missingId;
      }
      TextView tvCylinderText = ViewBindings.findChildViewById(rootView, id = R.id.tvCylinderText);
      if (tvCylinderText == null) {
        break missingId;
      }
      TextView tvDoorsText = ViewBindings.findChildViewById(rootView, id = R.id.tvDoorsText);
      if (tvDoorsText == null) {
        break missingId;
      }
      TextView tvEngineText = ViewBindings.findChildViewById(rootView, id = R.id.tvEngineText);
      if (tvEngineText == null) {
        break missingId;
      }
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id = R.id.tvFeedBack);
      if (tvFeedBack == null) {
        break missingId;
      }
      // Lookups follow field order, so when several IDs are absent only the first is reported; if
      // both tvFuelText and tvKmText are absent, the message names tvFuelText.
      TextView tvFuelText = ViewBindings.findChildViewById(rootView, id = R.id.tvFuelText);
      if (tvFuelText == null) {
        break missingId;
      }
      TextView tvKmText = ViewBindings.findChildViewById(rootView, id = R.id.tvKmText);
      if (tvKmText == null) {
        break missingId;
      }
      TextView tvModelText = ViewBindings.findChildViewById(rootView, id = R.id.tvModelText);
      if (tvModelText == null) {
        break missingId;
      }
      TextView tvObservationsText = ViewBindings.findChildViewById(rootView, id = R.id.tvObservationsText);
      if (tvObservationsText == null) {
        break missingId;
      }
      TextView tvPriceDolarText = ViewBindings.findChildViewById(rootView, id = R.id.tvPriceDolarText);
      if (tvPriceDolarText == null) {
        break missingId;
      }
      TextView tvPriceDuplicateCurrency = ViewBindings.findChildViewById(rootView, id = R.id.tvPriceDuplicateCurrency);
      if (tvPriceDuplicateCurrency == null) {
        break missingId;
      }
      TextView tvPriceText = ViewBindings.findChildViewById(rootView, id = R.id.tvPriceText);
      if (tvPriceText == null) {
        break missingId;
      }
      TextView tvSummaryPlate = ViewBindings.findChildViewById(rootView, id = R.id.tvSummaryPlate);
      if (tvSummaryPlate == null) {
        break missingId;
      }
      TextView tvVersionText = ViewBindings.findChildViewById(rootView, id = R.id.tvVersionText);
      if (tvVersionText == null) {
        break missingId;
      }
      TextView tvYearsText = ViewBindings.findChildViewById(rootView, id = R.id.tvYearsText);
      if (tvYearsText == null) {
        break missingId;
      }
      // rootView itself is cast to CoordinatorLayout here, so a root of another class throws
      // ClassCastException only after every lookup has succeeded; the argument order must match
      // the constructor's.
      return new FragmentSummaryVehicleBinding((CoordinatorLayout) rootView, btnAddVehicle, clContentRoot, clEighthContent, clFifthContent, clFirstContent, clFourthContent, clPlate, clSecondContent, clSeventyContent, clSixthContent, clThirdContent, clVideo, dividerThirdContent, itThumbnailVideo, ivMainDataEdit, ivSummaryBrand, rvPhoto, rvSummaryCharacteristics, rvSummaryOptionals, toolbar, tvArmouredText, tvColorText, tvCylinderText, tvDoorsText, tvEngineText, tvFeedBack, tvFuelText, tvKmText, tvModelText, tvObservationsText, tvPriceDolarText, tvPriceDuplicateCurrency, tvPriceText, tvSummaryPlate, tvVersionText, tvYearsText);
    }
    // Converts the numeric ID into its resource name, of the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name to the fixed prefix, and the failure surfaces as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
