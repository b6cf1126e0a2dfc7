package br.com.brabeza.cockpit.core.legado.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import br.com.brabeza.cockpit.core.R;
import br.com.brabeza.cockpit.core.legado.utils.TypeFaceHelper;

/**
 * Custom Checkbox que estende de AppCompatCheckBox.
 *
 * Checkbox que será com a fonte selecionada nos atributos
 * Caso não possua fontFamily e fontWeight, ele utilizará a fonte padrão do app.
 */

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reuses the CustomTextView styleable, so the same fontFamily and fontWeight attributes
        // apply here.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomTextView, 0, 0);
        // index 0: fontFamily, index 1: fontWeight
        String fontFamily = a.getString(0);
        String fontWeight = a.getString(1);

        // Both attributes are needed; with either one missing the inherited typeface stays.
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

        // Fades only this box, leaving the rest of the hierarchy untouched.
        this.setAlpha(enabled ? 1f : 0.5f);
    }
}
