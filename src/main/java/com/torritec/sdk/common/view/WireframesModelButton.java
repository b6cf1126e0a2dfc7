/*
 * A framed button that inflates a layout holding one text label. When its selected state changes,
 * it swaps its background and text colour between two resource sets.
 */
package com.torritec.sdk.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torritec.sdk.common.R;

/**
 * A selectable button that shows a text label and can update it.
 */
public class WireframesModelButton extends FrameLayout {
    /**
     * Stored by init for the resource lookups in setSelected, so init must run before selection
     * changes.
     */
    protected Context context;
    protected TextView textView;

    public WireframesModelButton(Context context, String label) {
        super(context);
        init(context, label);
    }

    public WireframesModelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When inflated from XML, the label starts empty and is set later through textView.
        init(context, "");
    }

    public void init(Context context, String label) {
        this.context = context;
        setBackground(ContextCompat.getDrawable(context, R.drawable.wireframe_model_bg_cr));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views become children of this layout, which
        // is why findViewById on this view finds text_view.
        inflater.inflate(R.layout.view_wireframes_model_button_cr, this, true);

        textView = findViewById(R.id.text_view);
        textView.setText(label);
    }

    @Override public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // Selection is shown only through background and text colour. The unselected branch
            // restores the same drawable that init applies.
            setBackground(ContextCompat.getDrawable(context, R.drawable.wireframe_model_bg_cr_selected));
            textView.setTextColor(ContextCompat.getColor(context, R.color.wireframeModelButtonSelectedText));
        } else {
            setBackground(ContextCompat.getDrawable(context, R.drawable.wireframe_model_bg_cr));
            textView.setTextColor(ContextCompat.getColor(context, R.color.wireframeModelButtonUnselectedText));
        }
    }
}
