/*
 * Wraps a native filter created from a width, a height, a copy mode, a type and a LUT path. Only
 * copy mode can be changed after construction.
 */
package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class ColorRestorationUnderWaterFilter extends FilterObject {

    public ColorRestorationUnderWaterFilter(RenderLifecycle lifecycle) {
        // Defaults are width 2, height 0, copy mode 0 and type 1, with an empty string as the LUT
        // path.
        this(lifecycle, 2, 0, 0, 1, "");
    }

    public void setCopyMode(int copyMode) {
        nativeSetCopyMode(copyMode);
    }

    public ColorRestorationUnderWaterFilter(RenderLifecycle lifecycle, int width, int height, int copyMode, int type, String lutPath) {
        super(createNativeWrap2(width, height, copyMode, type, lutPath), "ColorRestorationUnderWaterFilter", lifecycle);
    }

    private static native long createNativeWrap2(int width, int height, int copyMode, int type, String lutPath);

    private native void nativeSetCopyMode(int copyMode);
}
