/*
 * Wraps a native filter built from a width, a height and a copy mode. The public setters forward
 * to private native methods, so Java keeps no copy of these values and cannot read them back.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class CartoonFilter extends FilterObject {

    public CartoonFilter(RenderLifecycle lifecycle) {
        // Defaults are width 2, height 0 and copy mode 0, passed on to the four-argument
        // constructor.
        this(lifecycle, 2, 0, 0);
    }

    public void setCartoonSize(int width, int height) {
        nativeSetCartoonSize(width, height);
    }

    public void setCopyMode(int copyMode) {
        nativeSetCopyMode(copyMode);
    }

    public CartoonFilter(RenderLifecycle lifecycle, int width, int height, int copyMode) {
        super(createNativeWrap2(width, height, copyMode), "CartoonFilter", lifecycle);
    }

    private static native long createNativeWrap2(int width, int height, int copyMode);

    private native void nativeSetCartoonSize(int width, int height);

    private native void nativeSetCopyMode(int copyMode);
}
