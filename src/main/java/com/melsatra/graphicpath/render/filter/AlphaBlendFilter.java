/*
 * Wraps a native filter object that is created during construction, before the superclass
 * constructor runs. A background image is set, and an alpha value is set and read, through native
 * methods.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.source.ImageAsset;

public class AlphaBlendFilter extends FilterObject {

    public AlphaBlendFilter(RenderLifecycle lifecycle) {
        super(createNativeWrap(), "AlphaBlendFilter", lifecycle);
    }

    private native static long createNativeWrap();

    public native void setInputBackgroundImage(ImageAsset backgroundImage);

    public native void setAlpha(float alpha);

    public native float getAlpha();
}
