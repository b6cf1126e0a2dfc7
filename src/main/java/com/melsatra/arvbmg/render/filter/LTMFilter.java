/*
 * Native "ltm_filter" filter created from a width and a height. Callers set the mode, padding
 * ratio, forced output size, strength and upload buffer size by calling the public native methods
 * directly.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/***
 * 后处理滤镜
 */
public class LTMFilter extends BMGFilterObject{

    public LTMFilter(RenderLifecycle renderLifecycle, int width, int height) {
        super(createNativeWrap(width, height), "ltm_filter", renderLifecycle);
    }

    /**
     * The two sizes are passed to native creation in the same order the constructor receives them.
     */
    private static native long createNativeWrap(int width, int heigh);

    public native void nativeSetLTMMode(int mode);

    public native void nativeSetPaddingRatio(int ratio);

    public native void nativeSetForceSize(int ow, int oh);

    public native void nativeSetStrength(float strength);

    public native void nativeSetUploadBufSize(int size);
}
