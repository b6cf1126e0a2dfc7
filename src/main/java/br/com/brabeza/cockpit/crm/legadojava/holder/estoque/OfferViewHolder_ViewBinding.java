/*
 * Connects each view field of an OfferViewHolder to a child of the given source view when the
 * object is built, and sets them all back to null in unbind. The constructor looks up each id with
 * Utils.findRequiredView, which throws if the view is absent. Utils.castView then casts the view
 * to the field's declared type and throws if the type does not match. The string passed with each
 * lookup names the field in those error messages. Each instance works once: after unbind the
 * target reference is null, and a second unbind throws.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritec.sdk.R;

public class OfferViewHolder_ViewBinding implements Unbinder {
  /**
   * This field holds the holder whose fields unbind will clear; null here means the bindings were
   * already cleared.
   */
  private OfferViewHolder target;

  /**
   * The source must be the inflated item layout and must contain all 18 ids; if any lookup or cast
   * fails, the constructor stops with an exception and the holder fields set before it stay
   * assigned.
   */
  public OfferViewHolder_ViewBinding(OfferViewHolder target, View source) {
    this.target = target;

    // This id comes from com.torritec.sdk.R while every other id comes from the app's production R,
    // so renaming that SDK id breaks only this field.
    target.layoutIcons = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layoutIcons'"), R.id.layout, "field 'layoutIcons'", ConstraintLayout.class);
    // This field is only looked up and not cast, so it keeps the plain View type and accepts any
    // kind of view with that id.
    target.divisor = Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.divisor, "field 'divisor'");
    target.constraintLayout = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.constraintLayout, "field 'constraintLayout'"), br.com.brabeza.webmotorsrevendedor.production.R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.vehicleImage = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_image, "field 'vehicleImage'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_image, "field 'vehicleImage'", ImageView.class);
    target.card_stock_list = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.card_stock_list, "field 'card_stock_list'"), br.com.brabeza.webmotorsrevendedor.production.R.id.card_stock_list, "field 'card_stock_list'", CardView.class);
    target.imagesCounter = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_images_counter, "field 'imagesCounter'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_images_counter, "field 'imagesCounter'", TextView.class);
    // This field and the text fields after it are cast to CustomTextView, so the layout must use
    // that class for these ids or the cast throws.
    target.statusLabel = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_status_label, "field 'statusLabel'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_status_label, "field 'statusLabel'", CustomTextView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_name, "field 'name'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_name, "field 'name'", CustomTextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_description, "field 'description'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_description, "field 'description'", CustomTextView.class);
    target.years = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_years, "field 'years'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_years, "field 'years'", CustomTextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_price, "field 'price'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_price, "field 'price'", CustomTextView.class);
    target.licensePlate = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_license_plate, "field 'licensePlate'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_license_plate, "field 'licensePlate'", CustomTextView.class);
    target.iconModalityOne = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.iconModalityOne, "field 'iconModalityOne'"), br.com.brabeza.webmotorsrevendedor.production.R.id.iconModalityOne, "field 'iconModalityOne'", ImageView.class);
    target.iconModalityTwo = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.iconModalityTwo, "field 'iconModalityTwo'"), br.com.brabeza.webmotorsrevendedor.production.R.id.iconModalityTwo, "field 'iconModalityTwo'", ImageView.class);
    // The field dialog_error_message is filled from the view with id
    // cell_offer_status_label_and_offer_image, cast to ImageView; the quoted name follows the
    // field, so errors name dialog_error_message.
    target.dialog_error_message = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_status_label_and_offer_image, "field 'dialog_error_message'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_status_label_and_offer_image, "field 'dialog_error_message'", ImageView.class);
    target.cell_offer_error = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_error, "field 'cell_offer_error'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_error, "field 'cell_offer_error'", TextView.class);
    target.cell_offer_km = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_km, "field 'cell_offer_km'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_km, "field 'cell_offer_km'", TextView.class);
    target.cell_storeName = Utils.castView(Utils.findRequiredView(source, br.com.brabeza.webmotorsrevendedor.production.R.id.cell_storeName, "field 'cell_storeName'"), br.com.brabeza.webmotorsrevendedor.production.R.id.cell_storeName, "field 'cell_storeName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the member is set to null before the fields are cleared,
    // so the binding is already marked cleared while this method runs.
    OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the holder's references to the item views, and any
    // later read of these fields on the holder gets null.
    target.layoutIcons = null;
    target.divisor = null;
    target.constraintLayout = null;
    target.vehicleImage = null;
    target.card_stock_list = null;
    target.imagesCounter = null;
    target.statusLabel = null;
    target.name = null;
    target.description = null;
    target.years = null;
    target.price = null;
    target.licensePlate = null;
    target.iconModalityOne = null;
    target.iconModalityTwo = null;
    target.dialog_error_message = null;
    target.cell_offer_error = null;
    target.cell_offer_km = null;
    target.cell_storeName = null;
  }
}
