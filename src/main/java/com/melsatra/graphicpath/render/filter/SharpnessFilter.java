package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/**
 * Wraps a native sharpness filter whose single factor is stored on the native side.
 */
public class SharpnessFilter extends FilterObject {
    /**
     * Instantiates a new SharpnessFilter.
     */
    public SharpnessFilter(RenderLifecycle renderLifecycle) {
        super(SharpnessFilter.createNativeWrap(), "SharpnessFilter", renderLifecycle);
    }

    /**
     * Called before super so the native handle exists when FilterObject is constructed.
     */
    private static native long createNativeWrap();

    /**
     * Set sharpness factor.
     *
     * @param sharpness factor
     */
    public native void setSharpness(float sharpness);

    /**
     * Get sharpness factor.
     *
     * @return factor
     */
    public native float getSharpness();
}
