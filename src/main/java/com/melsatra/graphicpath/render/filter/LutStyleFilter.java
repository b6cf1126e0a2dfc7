package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/**
 * Provide a dynamic adjustment interface for Lut
 */
public class LutStyleFilter extends LutFilter {

    /**
     * The native object is created through LutFilter under the nick "LutStyleFilter".
     */
    public LutStyleFilter(RenderLifecycle lifecycle) {
        super(lifecycle, "LutStyleFilter");
    }

    private native void nativeSetIntensity(float intensity);

    /**
     * Adjust the intensity of LUT (to control the mixing weight of effect and raw image of LUT)
     * @param intensity LUT intensity
     */
    public void setIntensity(float intensity) {
        nativeSetIntensity(intensity);
    }

}
