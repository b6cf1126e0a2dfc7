/*
 * Wraps a native rounded-rectangle filter whose handle is made once in the constructor and passed
 * to FilterObject with a fixed name and the lifecycle.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class RoundedRectangleFilter extends FilterObject {
    /**
     * Instantiates a new RoundedRectangleFilter.
     */
    public RoundedRectangleFilter(RenderLifecycle renderLifecycle) {
        super(RoundedRectangleFilter.createNativeWrap(), "RoundedRectangleFilter", renderLifecycle);
    }

    private static native long createNativeWrap();

    /**
     * Radius and border width live only on the native side; no Java copy is kept.
     */
    public native float getRadius();

    public native float getBorderWidth();

    public native void setRadius(float radius);

    public native void setBorderWidth(float borderWidth);
}
