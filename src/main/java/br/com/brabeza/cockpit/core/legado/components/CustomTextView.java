package br.com.brabeza.cockpit.core.legado.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import br.com.brabeza.cockpit.core.R;
import br.com.brabeza.cockpit.core.legado.utils.TypeFaceHelper;

/**
 * Custom TextView que estende de TextView.
 * <p/>
 * TextView que será com a fonte selecionada nos atributos
 * Caso não possua fontFamily e fontWeight, ele utilizará a fonte padrão do app.
 */
public class CustomTextView extends TextView {

    /**
     * Either field is null when its attribute is missing from the XML.
     */
    public final String mFontFamily;
    public final String mFontWeight;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is fontFamily and index 1 is fontWeight, as the styleable declares them.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomTextView, 0, 0);
        // index 0: fontFamily, index 1: fontWeight
        mFontFamily = a.getString(0);
        mFontWeight = a.getString(1);

        // Without both attributes the inherited default typeface stays.
        if (mFontFamily != null && mFontWeight != null) {
            Typeface font = TypeFaceHelper.getInstance().getFont(getContext(), mFontFamily, mFontWeight);
            setTypeface(font);
        }

        a.recycle();
    }

    public String getFontFamily() { return mFontFamily; }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Dims only this text.
        this.setAlpha(enabled ? 1f : 0.5f);
    }
}
