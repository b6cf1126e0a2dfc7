package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/**
 * Wraps a native filter created with no arguments. Its single setting, a previous-texture ratio,
 * goes to native code through a private method with no Java-side check.
 */
public class MotionBlurProFilter extends FilterObject {

    public MotionBlurProFilter(RenderLifecycle lifecycle) {
        super(createNativeWrap(), "MotionBlurProFilter", lifecycle);
    }

    private native static long createNativeWrap();

    public void setPreviousTextureRatio(float ratio) {
        nativeSetPreviousTextureRatio(ratio);
    }

    private native void nativeSetPreviousTextureRatio(float ratio);
}
