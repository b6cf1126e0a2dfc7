/*
 * Builds a three-state text color for the button from its current text color. The disabled color
 * and the pressed color are each made by alpha-blending a mask color over the text color, and
 * every other state keeps the text color unchanged. Each color is split into two-digit hex
 * channels, blended channel by channel in getHexParsedRGB, joined back into ARGB hex, then parsed
 * by getColorInt into a ColorStateList.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import br.com.brabeza.webmotorsrevendedor.production.R;

import java.util.ArrayList;

public class CustomButton extends AppCompatButton {

    /**
     * Field initializers run after super() returns, so this is already set when the constructor
     * body uses it.
     */
    public final Resources mResources = getResources();

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the text color that super applied from the XML attributes.
        int textColor = getCurrentTextColor();
        int maskAlpha = mResources.getColor(R.color.color_mask_disabled);
        int maskPressed = mResources.getColor(R.color.color_mask_highlighted);

        ArrayList<String> textRGB = new ArrayList<>();
        ArrayList<String> maskAlphaRGB = new ArrayList<>();
        ArrayList<String> maskPressedRGB = new ArrayList<>();

        // The split needs an eight-digit hex string, which toHexString produces only when the
        // alpha byte is at least 0x10, e.g. 0xFF336699 splits into ff, 33, 66, 99.
        textRGB.add(0, Integer.toHexString(textColor).substring(0,2));
        textRGB.add(1, Integer.toHexString(textColor).substring(2,4));
        textRGB.add(2, Integer.toHexString(textColor).substring(4,6));
        textRGB.add(3, Integer.toHexString(textColor).substring(6,8));

        maskAlphaRGB.add(0, Integer.toHexString(maskAlpha).substring(0,2));
        maskAlphaRGB.add(1, Integer.toHexString(maskAlpha).substring(2,4));
        maskAlphaRGB.add(2, Integer.toHexString(maskAlpha).substring(4,6));
        maskAlphaRGB.add(3, Integer.toHexString(maskAlpha).substring(6,8));

        maskPressedRGB.add(0, Integer.toHexString(maskPressed).substring(0,2));
        maskPressedRGB.add(1, Integer.toHexString(maskPressed).substring(2,4));
        maskPressedRGB.add(2, Integer.toHexString(maskPressed).substring(4,6));
        maskPressedRGB.add(3, Integer.toHexString(maskPressed).substring(6,8));

        ArrayList<String> finalColors = new ArrayList<>();

        // 255 turns an alpha byte into a fraction from 0 to 1.
        float colorAlpha = 0xFF;
        // For example, an alpha of ff gives 1.0 and 80 gives 128/255, about 0.502.
        float textAlpha = (float) Integer.parseInt(textRGB.get(0), 16)/colorAlpha;
        float alphaAlpha = (float) Integer.parseInt(maskAlphaRGB.get(0), 16)/colorAlpha;
        float pressedAlpha = (float) Integer.parseInt(maskPressedRGB.get(0), 16)/colorAlpha;

        // normal - android:state_enabled = "true" and android:state_pressed = "false"
        String colorNormal = Integer.toHexString(textColor);

        // off - android:state_enabled = "false"
        String newAlphaRGB = Integer.toHexString((int) (colorAlpha*(((1 - alphaAlpha)*textAlpha) + alphaAlpha)));
        // With mask alpha 0.5, text alpha 1.0, mask red ff and text red 00: (1-0.5)*(0*1) +
        // 0.5*255 = 127.5, which truncates to 127, or 7f.
        String offRedRGB = getHexParsedRGB(alphaAlpha ,textAlpha, maskAlphaRGB.get(1), textRGB.get(1));
        String offGreenRGB = getHexParsedRGB(alphaAlpha, textAlpha, maskAlphaRGB.get(2), textRGB.get(2));
        String offBlueRGB = getHexParsedRGB(alphaAlpha, textAlpha, maskAlphaRGB.get(3), textRGB.get(3));
        // The joined string is AARRGGBB, the order getColorInt expects after adding the '#'.
        String colorOff = newAlphaRGB + offRedRGB + offGreenRGB + offBlueRGB;

        //pressed - android:state_enabled = "true" and android:state_pressed = "true"
        newAlphaRGB = Integer.toHexString((int) (colorAlpha*(((1 - pressedAlpha)*textAlpha) + pressedAlpha)));
        // The pressed color uses the same blend, with the pressed mask in place of the disabled
        // one.
        String pressedRedRGB = getHexParsedRGB(pressedAlpha, textAlpha, maskPressedRGB.get(1), textRGB.get(1));
        String pressedGreenRGB = getHexParsedRGB(pressedAlpha, textAlpha, maskPressedRGB.get(2), textRGB.get(2));
        String pressedBlueRGB = getHexParsedRGB(pressedAlpha, textAlpha, maskPressedRGB.get(3), textRGB.get(3));
        String colorPressed = newAlphaRGB + pressedRedRGB + pressedGreenRGB + pressedBlueRGB;

        // setColorStateList reads these by index: 0 normal, 1 off, 2 pressed.
        finalColors.add(0, colorNormal);
        finalColors.add(1, colorOff);
        finalColors.add(2, colorPressed);

        setColorStateList(finalColors);
    }

    private void setColorStateList(ArrayList<String> finalColors) {
        // ColorStateList takes the first state set that matches, so a view that is disabled and
        // pressed gets the off color; the empty set at the end matches any other state and gives
        // the normal color.
        ColorStateList stateList = new ColorStateList(
                new int[][]{
                        new int[] { -android.R.attr.state_enabled },
                        new int[] { android.R.attr.state_pressed},
                        new int[] { }
                },
                new int[]{
                        getColorInt(finalColors.get(1)),
                        getColorInt(finalColors.get(2)),
                        getColorInt(finalColors.get(0))
                }
        );

        this.setTextColor(stateList);
    }

    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for any
     * other form.
     */
    public static int getColorInt(String str){
        return Color.parseColor("#"+str);
    }

    // Blends the mask channel rgb1 over the text channel rgb2
    public static String getHexParsedRGB(float alpha1, float alpha2, String rgb1, String rgb2) {
        // The text channel is scaled by its own alpha and weighted by 1 - alpha1, the mask channel
        // is weighted by alpha1, and the sum is truncated to an int.
        String parsed = Integer.toHexString((int) ((1 - alpha1)*(Integer.parseInt(rgb2, 16)*alpha2) + alpha1*Integer.parseInt(rgb1, 16)));

        // Pads a single digit, e.g. 7 becomes 07, so each channel takes exactly two characters in
        // the joined color.
        if (parsed.length() == 1)
            parsed =  "0" + parsed;

        return parsed;
    }

}
