/*
 * A sub-header that inflates its own layout into itself, binds a count text view and a divider,
 * and shows a count followed by a label.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LeadsSubHeader extends LinearLayout {

    @BindView(R.id.leads_sub_header_found_text)
    protected CustomTextView foundTextView;

    @BindView(R.id.leads_sub_header_found_text_divisor)
    protected RelativeLayout foundTextViewDivisor;

    /**
     * Inflating with attachToRoot true makes this view the parent of the layout's children.
     * ButterKnife.bind has to run afterwards so the bound ids exist in the tree.
     */
    public LeadsSubHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.leads_sub_header, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Shows the divider, then writes the number, a space and the label. For example, 3 and "x"
     * give "3 x", and a null value prints as "null".
     */
    public final void setFoundNumber(Integer value, String inbox) {
        this.foundTextViewDivisor.setVisibility(VISIBLE);
        // The joined text is set as is, so a '%' in inbox is shown literally.
        this.foundTextView.setText(value + " " + inbox);
    }
}
