package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/**
 * Wraps a native overlay filter; the handle comes from createNativeWrap and is passed with the
 * filter name and lifecycle to FilterObject.
 */
public class OverlayFilter extends FilterObject {
    /**
     * Instantiates a new OverlayFilter.
     */
    public OverlayFilter(RenderLifecycle renderLifecycle) {
        super(OverlayFilter.createNativeWrap(), "OverlayFilter", renderLifecycle);
    }

    /**
     * Set overlay data and its offset.
     *
     * @param data         overlay data
     * @param off          overlay data offset
     * @param validDataLen valid data length
     */
    public void setOverlayData(byte[] data, int off, int validDataLen) {
        // The array, offset and length go to native code unchanged, with no bounds check on the
        // Java side.
        nativeSetOverlayData(data, off, validDataLen);
    }

    private native void nativeSetOverlayData(byte[] data, int off, int validDataLen);

    private static native long createNativeWrap();
}
