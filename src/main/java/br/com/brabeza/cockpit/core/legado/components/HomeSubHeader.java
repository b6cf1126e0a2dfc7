/*
 * A sub-header that writes a found count into one of its two bound text views, using a singular or
 * plural format string.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.widget.LinearLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

public class HomeSubHeader extends LinearLayout {

    @BindView(R.id.home_sub_header_found_text)
    protected CustomTextView foundTextView;
    @BindView(R.id.home_sub_header_stored_text)
    protected CustomTextView storedTextView;

    protected HomeSubHeader() {
        super(null);
    }

    /**
     * Values below 2, including 0 and negatives, pick the singular format, and 2 or more pick the
     * plural. A null value throws on unboxing before any text is set.
     */
    public void setFoundNumber(Integer value) {
        String stringFormat = value < 2 ? getContext().getString(R.string.home_sub_header_found_format_singular) : getContext().getString(R.string.home_sub_header_found_format_plural);
        String value_str = String.format(stringFormat, value);
        foundTextView.setText(value_str);

    }
}
