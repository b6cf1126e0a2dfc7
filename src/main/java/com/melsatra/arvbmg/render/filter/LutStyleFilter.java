/*
 * LutFilter registered as "lut_style_filter" that adds an intensity setter forwarded to native
 * code. The table itself is still loaded through the inherited setLut.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class LutStyleFilter extends LutFilter {
    public LutStyleFilter(RenderLifecycle renderLifecycle) {
        super(renderLifecycle, "lut_style_filter");
    }

    public void setIntensity(float intensity) {
        nativeSetIntensity(intensity);
    }

    private native void nativeSetIntensity(float intensity);
}
