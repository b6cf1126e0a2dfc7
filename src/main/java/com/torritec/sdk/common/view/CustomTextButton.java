/*
 * Builds a vertical button from an inflated layout of two centred text views, with an upper text
 * above the main text. Every constructor runs init first, because init inflates the layout and
 * sets the context and both view fields that the other methods use. Text, colours and size come
 * from XML attributes or from the setters. setSelected colours both texts either the selected
 * colour or white.
 */
package com.torritec.sdk.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.torritec.sdk.common.R;

public class CustomTextButton extends LinearLayout {
    protected Context context;
    protected TextView textView;
    protected TextView upperTextView;

    private final static String SP = "sp";
    private final static String DP = "dp";

    public CustomTextButton(Context context) {
        super(context);
        init(context);
    }

    public CustomTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // Colour attributes that are left out fall back to 0, which is fully transparent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextButton, 0, 0);
        try {
            upperTextView.setText(typedArray.getString(R.styleable.CustomTextButton_upperText));
            upperTextView.setTextColor(typedArray.getColor(R.styleable.CustomTextButton_upperTextColor, 0));

            textView.setTextColor(typedArray.getColor(R.styleable.CustomTextButton_textColor, 0));
            // getDimension gives pixels; without the attribute the inflated size is kept.
            if (typedArray.hasValue(R.styleable.CustomTextButton_textSize)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CustomTextButton_textSize, 0F));
            }

            textView.setText(typedArray.getString(R.styleable.CustomTextButton_text));

        } finally {
            // recycle runs in finally, so the TypedArray goes back to the framework even if
            // reading fails.
            typedArray.recycle();
        }

    }

    public CustomTextButton(Context context, int resourceId, String text, String upperText) {
        super(context);
        init(context);
        // resourceId is a font resource, and the loaded typeface goes to the upper text only; the
        // main text keeps the layout's font.
        setUpperTextViewFont(ResourcesCompat.getFont(getContext(), resourceId));
        setUpperText(upperText);
        setText(text);
    }

    public void init(Context context) {
        setOrientation(VERTICAL);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the layout's views children of this LinearLayout, so
        // findViewById finds both text views.
        inflater.inflate(R.layout.view_custom_text_button, this, true);

        upperTextView = findViewById(R.id.custom_button_upper_text_view);
        // The transparent background lets this button's own background show behind the upper text.
        upperTextView.setBackgroundColor(Color.TRANSPARENT);
        textView = findViewById(R.id.custom_button_text_view);

        // The params are rebuilt as LinearLayout params so that each text can be centred in this
        // parent.
        LayoutParams textViewParams = new LayoutParams(textView.getLayoutParams());
        textViewParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textViewParams);

        LayoutParams upperTextViewParams = new LayoutParams(upperTextView.getLayoutParams());
        upperTextViewParams.gravity = Gravity.CENTER;
        upperTextView.setLayoutParams(upperTextViewParams);
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            upperTextView.setTextColor(ContextCompat.getColor(context, R.color.edit_button_selected));
            textView.setTextColor(ContextCompat.getColor(context, R.color.edit_button_selected));
        } else {
            upperTextView.setTextColor(Color.WHITE);
            textView.setTextColor(Color.WHITE);
        }
    }

    public void setText(int stringId) {
        textView.setText(context.getString(stringId));
    }

    /**
     * colorInt is a colour resource id; it is resolved with Context.getColor and applied to both
     * texts.
     */
    public void setTextColor(int colorInt) {
        textView.setTextColor(context.getColor(colorInt));
        upperTextView.setTextColor(context.getColor(colorInt));
        this.invalidate();
    }

    /**
     * Takes pixels, as Resources.getDimension gives them.
     */
    public void setTextSize(float textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.invalidate();
    }


    public void setUpperText(String text) {
        upperTextView.setText(text);
    }

    /**
     * Width and height are pixels and are used as given.
     */
    public void setUpperTextDimensions(int width, int height) {
        LayoutParams upperTextParams = new LayoutParams(upperTextView.getLayoutParams());
        upperTextParams.width = width;
        upperTextParams.height = height;
        upperTextView.setLayoutParams(upperTextParams);
        this.invalidate();
    }

    public void setUpperTextMarginBottom(int bottomMargin) {
        LayoutParams upperTextViewParams = new LayoutParams(upperTextView.getLayoutParams());
        // Converts dp to pixels with the display density; for example, 6 at density 3.0 gives 18,
        // and the cast drops fractions.
        upperTextViewParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, context.getResources().getDisplayMetrics());
        upperTextView.setLayoutParams(upperTextViewParams);
        this.invalidate();
    }

    public void setUpperTextViewFont(Typeface typeface) {
        upperTextView.setTypeface(typeface);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
