/*
 * Assigns OfferDetailHeader's model, year and version text views by resource id. Each is cast to
 * CustomTextView.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfferDetailHeader_ViewBinding implements Unbinder {
    /**
     * The lookups run in field order, and the first missing id or wrong type throws, naming that
     * field. The three setters of the header write into these views, so binding must happen before
     * any of them is called.
     */
    public OfferDetailHeader_ViewBinding(OfferDetailHeader target, View source) {
        target.modelTextView = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_header_model, "field 'modelTextView'"), R.id.offer_detail_header_model, "field 'modelTextView'", CustomTextView.class);
        target.yearTextView = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_header_year, "field 'yearTextView'"), R.id.offer_detail_header_year, "field 'yearTextView'", CustomTextView.class);
        target.versionTextView = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_header_version, "field 'versionTextView'"), R.id.offer_detail_header_version, "field 'versionTextView'", CustomTextView.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
