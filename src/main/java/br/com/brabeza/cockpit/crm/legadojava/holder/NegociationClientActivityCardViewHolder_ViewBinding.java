/*
 * Connects each widget of the activity card layout to a field of
 * NegociationClientActivityCardViewHolder, and later releases those references. The constructor
 * looks up every required id under the source view, checks its widget type and assigns it to the
 * matching holder field. That one pass covers the searches-done section, the leads-received
 * section and the two 360 card variants. unbind() reverses the work by nulling the same fields.
 * The only state is the target reference: construction sets it, and the first unbind() clears it.
 * The expected order is therefore one constructor call followed by at most one unbind(), because a
 * second unbind() throws.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so that whoever creates the binding can later release all view
 * references through a single unbind() call.
 */
public class NegociationClientActivityCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. A null value marks the bindings as already cleared,
   * and unbind() relies on that to reject a repeated call.
   */
  private NegociationClientActivityCardViewHolder target;

  /**
   * Every lookup runs eagerly here, so source must contain each id below with a compatible widget
   * type. A layout missing any one of them makes construction fail at the first bad id, not when
   * the view is later used.
   */
  public NegociationClientActivityCardViewHolder_ViewBinding(NegociationClientActivityCardViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails with an exception when the id is absent under source, and castView
    // fails when the found view is not the given class. Both use the quoted "field '...'" text to
    // name the field in the error message.
    target.placeholder_search_done = Utils.castView(Utils.findRequiredView(source, R.id.placeholder_search_done, "field 'placeholder_search_done'"), R.id.placeholder_search_done, "field 'placeholder_search_done'", LinearLayout.class);
    // The placeholder and content containers are bound side by side, which lets the holder switch
    // between an empty state and filled content for the searches section.
    target.content_search_done = Utils.castView(Utils.findRequiredView(source, R.id.content_search_done, "field 'content_search_done'"), R.id.content_search_done, "field 'content_search_done'", LinearLayout.class);
    target.txt_qtd_searchs = Utils.castView(Utils.findRequiredView(source, R.id.txt_qtd_searchs, "field 'txt_qtd_searchs'"), R.id.txt_qtd_searchs, "field 'txt_qtd_searchs'", TextView.class);
    target.area_brands_most_searched = Utils.castView(Utils.findRequiredView(source, R.id.area_brands_most_searched, "field 'area_brands_most_searched'"), R.id.area_brands_most_searched, "field 'area_brands_most_searched'", LinearLayout.class);
    // Four brand image slots follow in fixed order, first to fourth. Binding more or fewer brands
    // needs matching ids in the layout and matching fields in the holder.
    target.first_brand_search = Utils.castView(Utils.findRequiredView(source, R.id.first_brand_search, "field 'first_brand_search'"), R.id.first_brand_search, "field 'first_brand_search'", ImageView.class);
    target.second_brand_search = Utils.castView(Utils.findRequiredView(source, R.id.second_brand_search, "field 'second_brand_search'"), R.id.second_brand_search, "field 'second_brand_search'", ImageView.class);
    target.third_brand_search = Utils.castView(Utils.findRequiredView(source, R.id.third_brand_search, "field 'third_brand_search'"), R.id.third_brand_search, "field 'third_brand_search'", ImageView.class);
    target.fourth_brand_search = Utils.castView(Utils.findRequiredView(source, R.id.fourth_brand_search, "field 'fourth_brand_search'"), R.id.fourth_brand_search, "field 'fourth_brand_search'", ImageView.class);
    // Body type, transmission, year, price and model each follow the same pattern: an area
    // container, a label TextView and a value TextView, bound in that order.
    target.area_body_type = Utils.castView(Utils.findRequiredView(source, R.id.area_body_type, "field 'area_body_type'"), R.id.area_body_type, "field 'area_body_type'", LinearLayout.class);
    target.label_body_type = Utils.castView(Utils.findRequiredView(source, R.id.label_body_type, "field 'label_body_type'"), R.id.label_body_type, "field 'label_body_type'", TextView.class);
    target.txt_body_type = Utils.castView(Utils.findRequiredView(source, R.id.txt_body_type, "field 'txt_body_type'"), R.id.txt_body_type, "field 'txt_body_type'", TextView.class);
    // The id and field are spelled area_trasnmission exactly as written. The field name, the id
    // and the error text must stay in step, so renaming one without the others breaks the lookup
    // or the build.
    target.area_trasnmission = Utils.castView(Utils.findRequiredView(source, R.id.area_trasnmission, "field 'area_trasnmission'"), R.id.area_trasnmission, "field 'area_trasnmission'", LinearLayout.class);
    target.label_transmission = Utils.castView(Utils.findRequiredView(source, R.id.label_transmission, "field 'label_transmission'"), R.id.label_transmission, "field 'label_transmission'", TextView.class);
    target.txt_transmission = Utils.castView(Utils.findRequiredView(source, R.id.txt_transmission, "field 'txt_transmission'"), R.id.txt_transmission, "field 'txt_transmission'", TextView.class);
    target.area_year = Utils.castView(Utils.findRequiredView(source, R.id.area_year, "field 'area_year'"), R.id.area_year, "field 'area_year'", LinearLayout.class);
    target.label_year = Utils.castView(Utils.findRequiredView(source, R.id.label_year, "field 'label_year'"), R.id.label_year, "field 'label_year'", TextView.class);
    target.txt_year = Utils.castView(Utils.findRequiredView(source, R.id.txt_year, "field 'txt_year'"), R.id.txt_year, "field 'txt_year'", TextView.class);
    target.area_price = Utils.castView(Utils.findRequiredView(source, R.id.area_price, "field 'area_price'"), R.id.area_price, "field 'area_price'", LinearLayout.class);
    target.label_price = Utils.castView(Utils.findRequiredView(source, R.id.label_price, "field 'label_price'"), R.id.label_price, "field 'label_price'", TextView.class);
    target.txt_price = Utils.castView(Utils.findRequiredView(source, R.id.txt_price, "field 'txt_price'"), R.id.txt_price, "field 'txt_price'", TextView.class);
    target.area_model = Utils.castView(Utils.findRequiredView(source, R.id.area_model, "field 'area_model'"), R.id.area_model, "field 'area_model'", LinearLayout.class);
    target.label_model = Utils.castView(Utils.findRequiredView(source, R.id.label_model, "field 'label_model'"), R.id.label_model, "field 'label_model'", TextView.class);
    target.txt_model = Utils.castView(Utils.findRequiredView(source, R.id.txt_model, "field 'txt_model'"), R.id.txt_model, "field 'txt_model'", TextView.class);
    // The leads-received section repeats the search section's shape: a placeholder container, a
    // content container and a count TextView.
    target.placeholder_leads_received = Utils.castView(Utils.findRequiredView(source, R.id.placeholder_leads_received, "field 'placeholder_leads_received'"), R.id.placeholder_leads_received, "field 'placeholder_leads_received'", LinearLayout.class);
    target.content_leads_received = Utils.castView(Utils.findRequiredView(source, R.id.content_leads_received, "field 'content_leads_received'"), R.id.content_leads_received, "field 'content_leads_received'", LinearLayout.class);
    target.txt_leads_received = Utils.castView(Utils.findRequiredView(source, R.id.txt_leads_received, "field 'txt_leads_received'"), R.id.txt_leads_received, "field 'txt_leads_received'", TextView.class);
    // Five vehicle slots follow, and each binds four views in the same order: a container
    // LinearLayout, an ImageView, a brand TextView and a version TextView. The vehycle spelling
    // belongs to both the id and the field.
    target.first_vehycle = Utils.castView(Utils.findRequiredView(source, R.id.first_vehycle, "field 'first_vehycle'"), R.id.first_vehycle, "field 'first_vehycle'", LinearLayout.class);
    target.first_image = Utils.castView(Utils.findRequiredView(source, R.id.first_image, "field 'first_image'"), R.id.first_image, "field 'first_image'", ImageView.class);
    target.first_brand = Utils.castView(Utils.findRequiredView(source, R.id.first_brand, "field 'first_brand'"), R.id.first_brand, "field 'first_brand'", TextView.class);
    target.first_version = Utils.castView(Utils.findRequiredView(source, R.id.first_version, "field 'first_version'"), R.id.first_version, "field 'first_version'", TextView.class);
    target.second_vehycle = Utils.castView(Utils.findRequiredView(source, R.id.second_vehycle, "field 'second_vehycle'"), R.id.second_vehycle, "field 'second_vehycle'", LinearLayout.class);
    target.second_image = Utils.castView(Utils.findRequiredView(source, R.id.second_image, "field 'second_image'"), R.id.second_image, "field 'second_image'", ImageView.class);
    target.second_brand = Utils.castView(Utils.findRequiredView(source, R.id.second_brand, "field 'second_brand'"), R.id.second_brand, "field 'second_brand'", TextView.class);
    target.second_version = Utils.castView(Utils.findRequiredView(source, R.id.second_version, "field 'second_version'"), R.id.second_version, "field 'second_version'", TextView.class);
    target.third_vehycle = Utils.castView(Utils.findRequiredView(source, R.id.third_vehycle, "field 'third_vehycle'"), R.id.third_vehycle, "field 'third_vehycle'", LinearLayout.class);
    target.third_image = Utils.castView(Utils.findRequiredView(source, R.id.third_image, "field 'third_image'"), R.id.third_image, "field 'third_image'", ImageView.class);
    target.third_brand = Utils.castView(Utils.findRequiredView(source, R.id.third_brand, "field 'third_brand'"), R.id.third_brand, "field 'third_brand'", TextView.class);
    target.third_version = Utils.castView(Utils.findRequiredView(source, R.id.third_version, "field 'third_version'"), R.id.third_version, "field 'third_version'", TextView.class);
    target.fourth_vehycle = Utils.castView(Utils.findRequiredView(source, R.id.fourth_vehycle, "field 'fourth_vehycle'"), R.id.fourth_vehycle, "field 'fourth_vehycle'", LinearLayout.class);
    target.fourth_image = Utils.castView(Utils.findRequiredView(source, R.id.fourth_image, "field 'fourth_image'"), R.id.fourth_image, "field 'fourth_image'", ImageView.class);
    target.fourth_brand = Utils.castView(Utils.findRequiredView(source, R.id.fourth_brand, "field 'fourth_brand'"), R.id.fourth_brand, "field 'fourth_brand'", TextView.class);
    target.fourth_version = Utils.castView(Utils.findRequiredView(source, R.id.fourth_version, "field 'fourth_version'"), R.id.fourth_version, "field 'fourth_version'", TextView.class);
    target.fifth_vehycle = Utils.castView(Utils.findRequiredView(source, R.id.fifth_vehycle, "field 'fifth_vehycle'"), R.id.fifth_vehycle, "field 'fifth_vehycle'", LinearLayout.class);
    target.fifth_image = Utils.castView(Utils.findRequiredView(source, R.id.fifth_image, "field 'fifth_image'"), R.id.fifth_image, "field 'fifth_image'", ImageView.class);
    target.fifth_brand = Utils.castView(Utils.findRequiredView(source, R.id.fifth_brand, "field 'fifth_brand'"), R.id.fifth_brand, "field 'fifth_brand'", TextView.class);
    target.fifth_version = Utils.castView(Utils.findRequiredView(source, R.id.fifth_version, "field 'fifth_version'"), R.id.fifth_version, "field 'fifth_version'", TextView.class);
    // The two 360 variants use different container types, ConstraintLayout here and ScrollView
    // below. If the root widget type of either one changes in the layout, castView rejects it, so
    // the class argument must follow the layout.
    target.card_360_not_allowed = Utils.castView(Utils.findRequiredView(source, R.id.card_360_not_allowed, "field 'card_360_not_allowed'"), R.id.card_360_not_allowed, "field 'card_360_not_allowed'", ConstraintLayout.class);
    target.card_360_allowed = Utils.castView(Utils.findRequiredView(source, R.id.card_360_allowed, "field 'card_360_allowed'"), R.id.card_360_allowed, "field 'card_360_allowed'", ScrollView.class);
  }

  /**
   * Releases the references taken in the constructor, so the holder no longer keeps the card's
   * views reachable through these fields.
   */
  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still has the
    // holder even though this.target is already null.
    NegociationClientActivityCardViewHolder target = this.target;
    // Guards against a second call. After the first unbind() target is null, and any further call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a call that arrives after this point fails at the guard
    // above.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order. After unbinding, any
    // read of these fields in the holder returns null, so holder code must not touch them again.
    target.placeholder_search_done = null;
    target.content_search_done = null;
    target.txt_qtd_searchs = null;
    target.area_brands_most_searched = null;
    target.first_brand_search = null;
    target.second_brand_search = null;
    target.third_brand_search = null;
    target.fourth_brand_search = null;
    target.area_body_type = null;
    target.label_body_type = null;
    target.txt_body_type = null;
    target.area_trasnmission = null;
    target.label_transmission = null;
    target.txt_transmission = null;
    target.area_year = null;
    target.label_year = null;
    target.txt_year = null;
    target.area_price = null;
    target.label_price = null;
    target.txt_price = null;
    target.area_model = null;
    target.label_model = null;
    target.txt_model = null;
    target.placeholder_leads_received = null;
    target.content_leads_received = null;
    target.txt_leads_received = null;
    target.first_vehycle = null;
    target.first_image = null;
    target.first_brand = null;
    target.first_version = null;
    target.second_vehycle = null;
    target.second_image = null;
    target.second_brand = null;
    target.second_version = null;
    target.third_vehycle = null;
    target.third_image = null;
    target.third_brand = null;
    target.third_version = null;
    target.fourth_vehycle = null;
    target.fourth_image = null;
    target.fourth_brand = null;
    target.fourth_version = null;
    target.fifth_vehycle = null;
    target.fifth_image = null;
    target.fifth_brand = null;
    target.fifth_version = null;
    target.card_360_not_allowed = null;
    target.card_360_allowed = null;
  }
}
