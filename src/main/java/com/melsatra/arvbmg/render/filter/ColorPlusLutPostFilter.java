/*
 * Native post-processing LUT filter built from only a width and a height, registered as
 * "color_pluc_post_lut_filter". It has no intensity setter; instead it exposes native setters for
 * LTM mode, padding ratio, forced output size and upload buffer size, next to the shared timing
 * and camera calls.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.base.BaseCameraController;

/***
 * 后处理滤镜
 */
public class ColorPlusLutPostFilter extends BMGFilterObject {
    public ColorPlusLutPostFilter(RenderLifecycle renderLifecycle, int width, int height) {
        super(createNativeWrap(width, height), "color_pluc_post_lut_filter", renderLifecycle);
    }

    private static native long createNativeWrap(int width, int height);

    public native void nativeEnableForceUpdate();

    public native void nativeSetRenderFramePtsMs(double pts_ms);

    public native void nativeSetLTMMode(int mode);

    public native void nativeSetPaddingRatio(int ratio);

    /**
     * Takes the output width and height as two separate ints.
     */
    public native void nativeSetForceSize(int ow, int oh);

    public native void nativeSetUploadBufSize(int size);

    public native void nativeSetProcessFrameInterval(int interval);

    public native void nativeSetBaseCameraController(BaseCameraController core);
}
