/*
 * Native filter of type "OverlayFilter" created with no arguments. setOverlayData forwards a raw
 * byte array with its width and height to native code.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/**
 * OverlayFilter
 */
public class OverlayFilter extends BMGFilterObject {

    public OverlayFilter(RenderLifecycle renderLifecycle) {
        super(createNativeWrap(), "OverlayFilter", renderLifecycle);
    }

    private static native long createNativeWrap();

    /**
     * The data is interpreted natively using the given width and height; nothing is checked in
     * Java.
     */
    public void setOverlayData(byte[] data, int width, int height) {
        nativeSetOverlayData(data, width, height);
    }

    private native void nativeSetOverlayData(byte[] data, int width, int height);
}
