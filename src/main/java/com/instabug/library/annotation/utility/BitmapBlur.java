package com.instabug.library.annotation.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BitmapBlur {
    /**
     * Returns a new mutable copy; the source bitmap is only read, never modified.
     */
    public static Bitmap blur(Bitmap bitmap, Context context) {
        Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);
        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        // The U8_4 element assumes four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // 18 is below the ScriptIntrinsicBlur maximum radius of 25.
        blurScript.setRadius(18.0f);
        blurScript.setInput(input);
        blurScript.forEach(output);
        output.copyTo(blurred);
        input.destroy();
        output.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return blurred;
    }
}
