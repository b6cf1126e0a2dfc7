/*
 * An offer header with model, year and version text views. Only the model is reformatted; the year
 * and version are shown as given.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.widget.RelativeLayout;

import butterknife.BindView;

import org.apache.commons.lang3.text.WordUtils;

public class OfferDetailHeader extends RelativeLayout {

    @BindView(R.id.offer_detail_header_model)
    protected CustomTextView modelTextView;
    @BindView(R.id.offer_detail_header_year)
    protected CustomTextView yearTextView;
    @BindView(R.id.offer_detail_header_version)
    protected CustomTextView versionTextView;

    protected OfferDetailHeader() {
        super(null);
    }

    /**
     * Lowercases the model, then capitalizes each whitespace-separated word, so "GOLF GTI" becomes
     * "Golf Gti". A null model throws in toLowerCase, and the catch then writes the raw value.
     */
    public void setModel(String model) {
        try {
            String modeloFormatado = WordUtils.capitalize(model.toLowerCase());
            modelTextView.setText(modeloFormatado);
        } catch (Exception e) {
            modelTextView.setText(model);
        }
    }

    public void setYear(String year) {
        yearTextView.setText(year);
    }

    public void setVersion(String value) {
        versionTextView.setText(value);
    }
}
