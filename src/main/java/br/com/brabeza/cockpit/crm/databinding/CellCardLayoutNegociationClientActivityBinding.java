/*
 * Gives typed access to every view of a client activity card. The card holds attribute rows with
 * their text views, two alternative card containers, placeholder and content pairs for leads
 * received and searches done, and five numbered vehicle slots. The constructor receives all 44
 * views, root included, and stores each in a public final field that never changes afterwards.
 * Nothing here fills text or decides visibility, so the caller populates and toggles these views
 * itself.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellCardLayoutNegociationClientActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each row is held as a LinearLayout, so a whole row can be shown or hidden through one
   * reference.
   */
  @NonNull
  public final LinearLayout areaBodyType;

  @NonNull
  public final LinearLayout areaBrandsMostSearched;

  @NonNull
  public final LinearLayout areaModel;

  @NonNull
  public final LinearLayout areaPrice;

  @NonNull
  public final LinearLayout areaTrasnmission;

  @NonNull
  public final LinearLayout areaYear;

  /**
   * card360Allowed and card360NotAllowed are different container types, a ScrollView and a
   * ConstraintLayout. Nothing in this class chooses between them, so the caller must set their
   * visibility.
   */
  @NonNull
  public final ScrollView card360Allowed;

  @NonNull
  public final ConstraintLayout card360NotAllowed;

  /**
   * contentLeadsReceived and contentSearchDone each have a placeholder counterpart further down.
   * The binding only stores both and does not switch between them.
   */
  @NonNull
  public final LinearLayout contentLeadsReceived;

  @NonNull
  public final LinearLayout contentSearchDone;

  /**
   * The vehicle slots are five groups that follow one pattern: a LinearLayout container, an
   * ImageView, and Brand and Version text views. Only slots first to fourth also have a
   * BrandSearch ImageView, so slots 1 to 4 have five fields and slot 5 has four. Code that walks
   * the slots by ordinal must skip that view for the fifth slot.
   */
  @NonNull
  public final TextView fifthBrand;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final LinearLayout fifthVehycle;

  @NonNull
  public final TextView fifthVersion;

  @NonNull
  public final TextView firstBrand;

  @NonNull
  public final ImageView firstBrandSearch;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstVehycle;

  @NonNull
  public final TextView firstVersion;

  @NonNull
  public final TextView fourthBrand;

  @NonNull
  public final ImageView fourthBrandSearch;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout fourthVehycle;

  @NonNull
  public final TextView fourthVersion;

  @NonNull
  public final LinearLayout placeholderLeadsReceived;

  @NonNull
  public final LinearLayout placeholderSearchDone;

  @NonNull
  public final TextView secondBrand;

  @NonNull
  public final ImageView secondBrandSearch;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondVehycle;

  @NonNull
  public final TextView secondVersion;

  @NonNull
  public final TextView thirdBrand;

  @NonNull
  public final ImageView thirdBrandSearch;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout thirdVehycle;

  @NonNull
  public final TextView thirdVersion;

  @NonNull
  public final TextView txtBodyType;

  @NonNull
  public final TextView txtLeadsReceived;

  @NonNull
  public final TextView txtModel;

  @NonNull
  public final TextView txtPrice;

  /**
   * txtLeadsReceived and txtQtdSearchs are plain TextViews, so a number must be turned into a
   * String before it is shown. TextView.setText with an int treats the value as a resource id.
   */
  @NonNull
  public final TextView txtQtdSearchs;

  @NonNull
  public final TextView txtTransmission;

  @NonNull
  public final TextView txtYear;

  /**
   * The arguments after rootView follow the alphabetical order of the field names, not the screen
   * order, so fifthBrand comes before firstBrand and txtYear is last. Many neighbouring arguments
   * share a type, so a swapped pair such as secondBrand and secondVersion still compiles and only
   * shows up as wrong text on screen.
   */
  public CellCardLayoutNegociationClientActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaBodyType, @NonNull LinearLayout areaBrandsMostSearched,
      @NonNull LinearLayout areaModel, @NonNull LinearLayout areaPrice,
      @NonNull LinearLayout areaTrasnmission, @NonNull LinearLayout areaYear,
      @NonNull ScrollView card360Allowed, @NonNull ConstraintLayout card360NotAllowed,
      @NonNull LinearLayout contentLeadsReceived, @NonNull LinearLayout contentSearchDone,
      @NonNull TextView fifthBrand, @NonNull ImageView fifthImage,
      @NonNull LinearLayout fifthVehycle, @NonNull TextView fifthVersion,
      @NonNull TextView firstBrand, @NonNull ImageView firstBrandSearch,
      @NonNull ImageView firstImage, @NonNull LinearLayout firstVehycle,
      @NonNull TextView firstVersion, @NonNull TextView fourthBrand,
      @NonNull ImageView fourthBrandSearch, @NonNull ImageView fourthImage,
      @NonNull LinearLayout fourthVehycle, @NonNull TextView fourthVersion,
      @NonNull LinearLayout placeholderLeadsReceived, @NonNull LinearLayout placeholderSearchDone,
      @NonNull TextView secondBrand, @NonNull ImageView secondBrandSearch,
      @NonNull ImageView secondImage, @NonNull LinearLayout secondVehycle,
      @NonNull TextView secondVersion, @NonNull TextView thirdBrand,
      @NonNull ImageView thirdBrandSearch, @NonNull ImageView thirdImage,
      @NonNull LinearLayout thirdVehycle, @NonNull TextView thirdVersion,
      @NonNull TextView txtBodyType, @NonNull TextView txtLeadsReceived, @NonNull TextView txtModel,
      @NonNull TextView txtPrice, @NonNull TextView txtQtdSearchs, @NonNull TextView txtTransmission,
      @NonNull TextView txtYear) {
    // Each field is final and assigned only here, so replacing a view means building a new
    // binding.
    this.rootView = rootView;
    this.areaBodyType = areaBodyType;
    this.areaBrandsMostSearched = areaBrandsMostSearched;
    this.areaModel = areaModel;
    this.areaPrice = areaPrice;
    this.areaTrasnmission = areaTrasnmission;
    this.areaYear = areaYear;
    this.card360Allowed = card360Allowed;
    this.card360NotAllowed = card360NotAllowed;
    this.contentLeadsReceived = contentLeadsReceived;
    this.contentSearchDone = contentSearchDone;
    this.fifthBrand = fifthBrand;
    this.fifthImage = fifthImage;
    this.fifthVehycle = fifthVehycle;
    this.fifthVersion = fifthVersion;
    this.firstBrand = firstBrand;
    this.firstBrandSearch = firstBrandSearch;
    this.firstImage = firstImage;
    this.firstVehycle = firstVehycle;
    this.firstVersion = firstVersion;
    this.fourthBrand = fourthBrand;
    this.fourthBrandSearch = fourthBrandSearch;
    this.fourthImage = fourthImage;
    this.fourthVehycle = fourthVehycle;
    this.fourthVersion = fourthVersion;
    this.placeholderLeadsReceived = placeholderLeadsReceived;
    this.placeholderSearchDone = placeholderSearchDone;
    this.secondBrand = secondBrand;
    this.secondBrandSearch = secondBrandSearch;
    this.secondImage = secondImage;
    this.secondVehycle = secondVehycle;
    this.secondVersion = secondVersion;
    this.thirdBrand = thirdBrand;
    this.thirdBrandSearch = thirdBrandSearch;
    this.thirdImage = thirdImage;
    this.thirdVehycle = thirdVehycle;
    this.thirdVersion = thirdVersion;
    this.txtBodyType = txtBodyType;
    this.txtLeadsReceived = txtLeadsReceived;
    this.txtModel = txtModel;
    this.txtPrice = txtPrice;
    this.txtQtdSearchs = txtQtdSearchs;
    this.txtTransmission = txtTransmission;
    this.txtYear = txtYear;
  }

  /**
   * Returns the outer LinearLayout rather than either card container, so attaching the root
   * attaches the whole card.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCardLayoutNegociationClientActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCardLayoutNegociationClientActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_card_layout_negociation_client_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCardLayoutNegociationClientActivityBinding bind(@NonNull View rootView) {
    return new CellCardLayoutNegociationClientActivityBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.area_body_type),
        (LinearLayout) rootView.findViewById(R.id.area_brands_most_searched),
        (LinearLayout) rootView.findViewById(R.id.area_model),
        (LinearLayout) rootView.findViewById(R.id.area_price),
        (LinearLayout) rootView.findViewById(R.id.area_trasnmission),
        (LinearLayout) rootView.findViewById(R.id.area_year),
        (ScrollView) rootView.findViewById(R.id.card_360_allowed),
        (ConstraintLayout) rootView.findViewById(R.id.card_360_not_allowed),
        (LinearLayout) rootView.findViewById(R.id.content_leads_received),
        (LinearLayout) rootView.findViewById(R.id.content_search_done),
        (TextView) rootView.findViewById(R.id.fifth_brand),
        (ImageView) rootView.findViewById(R.id.fifth_image),
        (LinearLayout) rootView.findViewById(R.id.fifth_vehycle),
        (TextView) rootView.findViewById(R.id.fifth_version),
        (TextView) rootView.findViewById(R.id.first_brand),
        (ImageView) rootView.findViewById(R.id.first_brand_search),
        (ImageView) rootView.findViewById(R.id.first_image),
        (LinearLayout) rootView.findViewById(R.id.first_vehycle),
        (TextView) rootView.findViewById(R.id.first_version),
        (TextView) rootView.findViewById(R.id.fourth_brand),
        (ImageView) rootView.findViewById(R.id.fourth_brand_search),
        (ImageView) rootView.findViewById(R.id.fourth_image),
        (LinearLayout) rootView.findViewById(R.id.fourth_vehycle),
        (TextView) rootView.findViewById(R.id.fourth_version),
        (LinearLayout) rootView.findViewById(R.id.placeholder_leads_received),
        (LinearLayout) rootView.findViewById(R.id.placeholder_search_done),
        (TextView) rootView.findViewById(R.id.second_brand),
        (ImageView) rootView.findViewById(R.id.second_brand_search),
        (ImageView) rootView.findViewById(R.id.second_image),
        (LinearLayout) rootView.findViewById(R.id.second_vehycle),
        (TextView) rootView.findViewById(R.id.second_version),
        (TextView) rootView.findViewById(R.id.third_brand),
        (ImageView) rootView.findViewById(R.id.third_brand_search),
        (ImageView) rootView.findViewById(R.id.third_image),
        (LinearLayout) rootView.findViewById(R.id.third_vehycle),
        (TextView) rootView.findViewById(R.id.third_version),
        (TextView) rootView.findViewById(R.id.txt_body_type),
        (TextView) rootView.findViewById(R.id.txt_leads_received),
        (TextView) rootView.findViewById(R.id.txt_model),
        (TextView) rootView.findViewById(R.id.txt_price),
        (TextView) rootView.findViewById(R.id.txt_qtd_searchs),
        (TextView) rootView.findViewById(R.id.txt_transmission),
        (TextView) rootView.findViewById(R.id.txt_year));
  }
}
