/*
 * Shows a price range as minimum, medium and maximum labels over a slider image, plus a bottom
 * line for a reference price and an empty-state title. Every amount goes through getPriceString.
 * Each setter writes its own views only, so callers can set values and visibilities independently
 * and in any order once the fields are bound.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

import java.text.NumberFormat;
import java.util.Locale;

public class PriceViewer extends LinearLayout {
  @BindView(R.id.price_viewer_bottom) protected TextView bottomPriceView;
  @BindView(R.id.price_viewer_max) protected TextView maxPriceView;
  @BindView(R.id.price_viewer_medium) protected TextView mediumPriceView;
  @BindView(R.id.price_viewer_min) protected TextView minPriceView;
  @BindView(R.id.price_slider) protected ImageView priceSlider;
  @BindView(R.id.price_brabeza_empty_title) protected TextView brabeZaEmpty;
  @BindView(R.id.price_brabeza_title) protected TextView brabeZaTitle;

  /**
   * Uses the Brazilian Portuguese currency format, so 1234.5 gives something like R$ 1.234,50,
   * with dot grouping and comma decimals. A new formatter is created on each call.
   */
  public static String getPriceString(double price) {
    return NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(price);
  }

  /**
   * Shows or hides the three range labels and the slider together; the bottom line and both titles
   * keep their own visibility.
   */
  public void setBarVisibility(int visibility) {
    maxPriceView.setVisibility(visibility);
    minPriceView.setVisibility(visibility);
    mediumPriceView.setVisibility(visibility);
    priceSlider.setVisibility(visibility);
  }

  public void setBottomPrice(double price) {
    // Only positive prices are formatted; 0, negatives and NaN all fall through to the not-found
    // text.
    if (price > 0) {
      bottomPriceView.setText(
          String.format(getContext().getString(R.string.price_fipe), getPriceString(price)));
    } else {
      bottomPriceView.setText(getContext().getString(R.string.price_fipe_not_found));
    }
  }

  public void setMaxPrice(double price) {
    maxPriceView.setText(getPriceString(price));
  }

  public void setMediumPrice(double price) {
    mediumPriceView.setText(getPriceString(price));
  }

  public void setMinPrice(double price) {
    minPriceView.setText(getPriceString(price));
  }

  public void setNoValueVisibility(int visibility) {
    brabeZaEmpty.setVisibility(visibility);
  }

  protected PriceViewer() {
    super(null);
  }
}
