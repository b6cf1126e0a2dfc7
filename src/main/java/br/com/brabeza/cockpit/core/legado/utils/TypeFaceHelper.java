/*
 * Loads font files from the app's assets once and keeps them in a cache held by one shared
 * instance, which getInstance creates lazily on first use.
 */
package br.com.brabeza.cockpit.core.legado.utils;

import android.content.Context;
import android.graphics.Typeface;

import br.com.brabeza.webmotorsrevendedor.production.R;

import java.util.HashMap;

public final class TypeFaceHelper {

    public static TypeFaceHelper sInstance;
    public HashMap<Integer, Typeface> mAppFonts;

    /**
     * mAppFonts is set only here, so getFont works only on the instance returned by this method.
     */
    public static TypeFaceHelper getInstance() {
        if (sInstance == null) {
            TypeFaceHelper helper = new TypeFaceHelper();
            helper.mAppFonts = new HashMap<>();
            sInstance = helper;
        }
        return sInstance;
    }

    public final Typeface getFont(Context context, String family, String variant) {
        // The key is the hash of family+variant, so "Sans"+"Bold" and "Sa"+"nsBold" share one
        // entry, just as they share the asset path "fonts/SansBold.".
        Typeface tf = mAppFonts.get((family + variant).hashCode());
        if (tf == null) {
            String ttfPath =
                    "fonts/"
                            + family
                            + variant
                            + "."
                            + context.getString(R.string.font_file_extension);
            tf = Typeface.createFromAsset(context.getAssets(), ttfPath);
            mAppFonts.put((family + variant).hashCode(), tf);
        }

        return tf;
    }
}
