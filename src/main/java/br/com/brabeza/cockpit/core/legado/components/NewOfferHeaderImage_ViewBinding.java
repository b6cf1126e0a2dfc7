/*
 * Assigns NewOfferHeaderImage's picture view and close button by resource id. They are cast to
 * ImageView and ImageButton.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewOfferHeaderImage_ViewBinding implements Unbinder {
    /**
     * A missing id makes findRequiredView throw, and a view of another type makes castView throw.
     * Both errors name the field, so each layout used with this class must contain both ids.
     */
    public NewOfferHeaderImage_ViewBinding(NewOfferHeaderImage target, View source) {
        target.offerImage = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_header_image_picture, "field 'offerImage'"), R.id.offer_detail_header_image_picture, "field 'offerImage'", ImageView.class);
        target.closeButton = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_header_close_button, "field 'closeButton'"), R.id.offer_detail_header_close_button, "field 'closeButton'", ImageButton.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
