/*
 * Fills the seven view fields of a PriceViewer from source at construction. Each id is looked up
 * with Utils.findRequiredView and cast with Utils.castView, so a missing id or a view of the wrong
 * class throws and stops binding at that field. The two titles are bound last. No click listeners
 * are attached, so unbind has nothing to clear and the fields stay set.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PriceViewer_ViewBinding implements Unbinder {
  public PriceViewer_ViewBinding(PriceViewer target, View source) {
    // The binding order differs from the field declaration order in PriceViewer; it only decides
    // how far binding gets before a failed lookup stops it.
    target.minPriceView = Utils.castView(Utils.findRequiredView(source, R.id.price_viewer_min, "field 'minPriceView'"), R.id.price_viewer_min, "field 'minPriceView'", TextView.class);
    target.maxPriceView = Utils.castView(Utils.findRequiredView(source, R.id.price_viewer_max, "field 'maxPriceView'"), R.id.price_viewer_max, "field 'maxPriceView'", TextView.class);
    target.mediumPriceView = Utils.castView(Utils.findRequiredView(source, R.id.price_viewer_medium, "field 'mediumPriceView'"), R.id.price_viewer_medium, "field 'mediumPriceView'", TextView.class);
    target.bottomPriceView = Utils.castView(Utils.findRequiredView(source, R.id.price_viewer_bottom, "field 'bottomPriceView'"), R.id.price_viewer_bottom, "field 'bottomPriceView'", TextView.class);
    // The slider is the one field here cast to ImageView; every other field is a TextView.
    target.priceSlider = Utils.castView(Utils.findRequiredView(source, R.id.price_slider, "field 'priceSlider'"), R.id.price_slider, "field 'priceSlider'", ImageView.class);
    target.brabeZaTitle = Utils.castView(Utils.findRequiredView(source, R.id.price_brabeza_title, "field 'brabeZaTitle'"), R.id.price_brabeza_title, "field 'brabeZaTitle'", TextView.class);
    target.brabeZaEmpty = Utils.castView(Utils.findRequiredView(source, R.id.price_brabeza_empty_title, "field 'brabeZaEmpty'"), R.id.price_brabeza_empty_title, "field 'brabeZaEmpty'", TextView.class);
  }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
