/*
 * Assigns OfferDetailHeaderImage's picture view, close and delete buttons, and shadow layer by
 * resource id. Each is cast to its declared type.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfferDetailHeaderImage_ViewBinding implements Unbinder {
    /**
     * All four ids are required. The buttons must be ImageButtons and the shadow a RelativeLayout;
     * otherwise findRequiredView or castView throws, naming the field. The visibility setters use
     * the shadow together with both buttons, so a layout lacking any of these ids cannot be bound
     * to this class.
     */
    public OfferDetailHeaderImage_ViewBinding(OfferDetailHeaderImage target, View source) {
        target.offerImage = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_header_image_picture, "field 'offerImage'"), R.id.offer_detail_header_image_picture, "field 'offerImage'", ImageView.class);
        target.closeButton = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_header_close_button, "field 'closeButton'"), R.id.offer_detail_header_close_button, "field 'closeButton'", ImageButton.class);
        target.deleteButton = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_header_delete_button, "field 'deleteButton'"), R.id.offer_detail_header_delete_button, "field 'deleteButton'", ImageButton.class);
        target.shadow = Utils.castView(Utils.findRequiredView(source, R.id.shadow, "field 'shadow'"), R.id.shadow, "field 'shadow'", RelativeLayout.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
