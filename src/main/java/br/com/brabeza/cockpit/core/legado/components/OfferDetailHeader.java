package br.com.brabeza.cockpit.core.legado.components;

import android.widget.RelativeLayout;

import butterknife.BindView;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Header showing model, year and version text.
 */
public class OfferDetailHeader extends RelativeLayout {

    @BindView
    protected CustomTextView modelTextView;
    @BindView
    protected CustomTextView yearTextView;
    @BindView
    protected CustomTextView versionTextView;

    protected OfferDetailHeader() {
        super(null);
    }

    /**
     * Lowercases, then capitalizes each word, e.g. "GOL CITY" becomes "Gol City".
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
