package br.com.brabeza.cockpit.core.legado.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import br.com.brabeza.cockpit.core.R;
import br.com.brabeza.cockpit.core.legado.utils.TypeFaceHelper;

/**
 * Custom RadioButton que estende de RadioButton.
 *
 * RadioButton que será com a fonte selecionada nos atributos
 * Caso não possua fontFamily e fontWeight, ele utilizará a fonte padrão do app.
 */

public class CustomRadioButton extends RadioButton {

    /**
     * Reads the CustomTextView styleable; both fontFamily and fontWeight must be present for the
     * font to change.
     */
    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomTextView, 0, 0);
        // index 0: fontFamily, index 1: fontWeight
        String fontFamily = a.getString(0);
        String fontWeight = a.getString(1);

        if (fontFamily != null && fontWeight != null) {
            Typeface font = TypeFaceHelper.getInstance().getFont(getContext(), fontFamily, fontWeight);
            setTypeface(font);
        }

        // The TypedArray must be recycled after reading.
        a.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Fades only this button while it is disabled.
        this.setAlpha(enabled ? 1f : 0.5f);
    }
}
