/*
 * Native LUT filter whose type name comes from the caller, so subclasses can reuse it under their
 * own type. setLut hands a size array and raw LUT bytes to native code.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

/***
 * 后处理滤镜
 */
public class LutFilter extends BMGFilterObject {
    public LutFilter(RenderLifecycle renderLifecycle, String type) {
        super(createNativeWrap(), type, renderLifecycle);
    }

    private static native long createNativeWrap();

    /**
     * Passes both arrays as they are; their layout is decided by native code.
     */
    public void setLut(float[] size, byte[] data) {
        nativeSetLut(size, data);
    }

    private native void nativeSetLut(float[] size, byte[] data);
}
