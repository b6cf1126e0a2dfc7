/*
 * A CustomButton whose image is a circle filled with a chosen colour and whose label turns the
 * selected colour when selected. Every constructor that takes a colour calls setColor, and then
 * setText, after init has already run in the super constructor.
 */
package com.torritec.sdk.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.torritec.sdk.common.R;

public class ColorPickerButton extends CustomButton {
    public ColorPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(Integer color) {
        // mutate gives this button its own drawable state, so filling it does not change other
        // drawables loaded from the same resource.
        final GradientDrawable drawable = (GradientDrawable) AppCompatResources.getDrawable(context, R.drawable.circle_with_stroke);
        if (drawable != null) {
            drawable.mutate();
            if (color == null) {
                // A null literal picks the ColorStateList overload, which clears the fill.
                drawable.setColor(null);
            } else {
                drawable.setColor(color);
            }
            imageView.setImageDrawable(drawable);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected)
            textView.setTextColor(ContextCompat.getColor(context, R.color.edit_button_selected));
        else
            textView.setTextColor(Color.WHITE);
    }

    public ColorPickerButton(Context context, Integer color, String text) {
        super(context);
        setColor(color);
        setText(text);
    }

    public ColorPickerButton(Context context, Integer color, int stringId) {
        super(context);
        setColor(color);
        setText(stringId);
    }
}
