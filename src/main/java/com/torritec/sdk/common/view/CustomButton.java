/*
 * Builds a vertical button from an inflated layout, with an image above a text label and both
 * centred horizontally. Every constructor runs init first, because init inflates the layout and
 * sets the imageView, textView and context fields that all other methods use. Appearance then
 * comes from XML attributes, from drawable and string resource ids, or from the setters.
 * setSelected swaps the image tint and the text colour between the selected colour and white.
 */
package com.torritec.sdk.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.torritec.sdk.common.R;

public class CustomButton extends LinearLayout {
    /**
     * Kept from init for resource lookups; subclasses use it and the two views directly.
     */
    protected Context context;
    protected ImageView imageView;
    protected TextView textView;

    private final static String SP = "sp";
    private final static String DP = "dp";

    public CustomButton(Context context) {
        super(context);
        init(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        Resources.Theme theme = context.getTheme();
        // Attributes the XML leaves out fall back to the defaults below: zero image size and
        // margin, no rotation, colour 0 (fully transparent) and text size 0.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0);
        try {
            imageView.setImageDrawable(typedArray.getDrawable(R.styleable.CustomButton_image));
            textView.setText(typedArray.getString(R.styleable.CustomButton_text));

            // Set the image dimensions from the attributes
            LayoutParams imageLayoutParams = new LayoutParams(imageView.getLayoutParams());
            // Dimension values are read as pixel sizes; for example, 24dp at density 2.0 gives 48.
            imageLayoutParams.width = typedArray.getDimensionPixelSize(R.styleable.CustomButton_imageWidth, 0);
            imageLayoutParams.height = typedArray.getDimensionPixelSize(R.styleable.CustomButton_imageHeight, 0);
            imageLayoutParams.bottomMargin = typedArray.getDimensionPixelSize(R.styleable.CustomButton_imageMarginBottom, 0);
            imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(imageLayoutParams);

            float defaultRotation = 0F;
            imageView.setRotation(typedArray.getFloat(R.styleable.CustomButton_imageRotation, defaultRotation));

            LayoutParams textViewParams = new LayoutParams(textView.getLayoutParams());
            textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
            int defaultColorInt = 0;
            int textColor = typedArray.getColor(R.styleable.CustomButton_textColor, defaultColorInt);
            textView.setTextColor(textColor);
            // getDimension returns pixels, so the size from XML is passed to setTextSize as
            // raw pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CustomButton_textSize, 0F));
            textView.setLayoutParams(textViewParams);
        } finally {
            // recycle returns the TypedArray to the framework, so it runs in finally even when
            // reading throws; the array must not be used afterwards.
            typedArray.recycle();
        }

    }

    public CustomButton(Context context, int drawableId, int stringId) {
        super(context);
        init(context);
        setDrawable(drawableId);
        setText(stringId);
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the layout's views as children of this LinearLayout, so
        // findViewById below finds them.
        inflater.inflate(R.layout.view_custom_button, this, true);

        imageView = findViewById(R.id.custom_button_image_view);
        textView = findViewById(R.id.custom_button_text_view);
        this.context = context;

        setOrientation(VERTICAL);

        // The params are rebuilt as LinearLayout params from the inflated ones, so that gravity
        // can be set for this vertical parent.
        LayoutParams textViewParams = new LayoutParams(textView.getLayoutParams());
        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;

        textView.setLayoutParams(textViewParams);

        LayoutParams imageParams = new LayoutParams(imageView.getLayoutParams());
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;

        imageView.setLayoutParams(imageParams);
    }

    public void setDrawable(int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Width and height are used as pixels unchanged, unlike the bottom margin setter, which
     * converts dp.
     */
    public void setImageDimensions(int width, int height) {
        LayoutParams imageParams = new LayoutParams(imageView.getLayoutParams());
        imageParams.width = width;
        imageParams.height = height;
        imageView.setLayoutParams(imageParams);
        this.invalidate();
    }

    public void setImageMarginBottom(int bottomMargin) {
        LayoutParams imageParams = new LayoutParams(imageView.getLayoutParams());
        // Converts dp to pixels with the display density; for example, 8 at density 2.0 gives 16
        // pixels, and the cast truncates any fraction.
        imageParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, context.getResources().getDisplayMetrics());
        imageView.setLayoutParams(imageParams);
        this.invalidate();
    }

    public void setImageRotation(float rotation) {
        imageView.setRotation(rotation);
        this.invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            // SRC_IN keeps the image's alpha and replaces every visible pixel with the selected
            // colour, so the icon's shape shows in that colour.
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.edit_button_selected), PorterDuff.Mode.SRC_IN);
            textView.setTextColor(ContextCompat.getColor(context, R.color.edit_button_selected));
        } else {
            // Removing the filter restores the drawable's own colours.
            imageView.setColorFilter(null);
            textView.setTextColor(Color.WHITE);
        }
    }

    public void setText(int stringId) {
        textView.setText(context.getString(stringId));
    }

    /**
     * The argument is a colour resource id, resolved through Context.getColor, not a colour value.
     */
    public void setTextColor(int colorInt) {
        textView.setTextColor(context.getColor(colorInt));
        this.invalidate();
    }

    /**
     * Takes pixels, as Resources.getDimension gives them.
     */
    public void setTextSize(float textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.invalidate();
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
