/*
 * Wraps a native LUT colour filter, created from a directory path, a file name and a starting
 * intensity, under the type "color_pluc_lut_filter". Every setter forwards its value straight to
 * the native object; only intensity has a Java wrapper.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.base.BaseCameraController;

/***
 * 后处理滤镜
 */
public class ColorPlusLutFilter extends BMGFilterObject {
    public ColorPlusLutFilter(RenderLifecycle renderLifecycle, String path, String filename, double intensity) {
        // The native handle is created by a static call inside the super argument, because the
        // instance cannot be used before the base constructor runs.
        super(createNativeWrap(path, filename, intensity), "color_pluc_lut_filter", renderLifecycle);
    }

    private static native long createNativeWrap(String path, String filename, double intensity);

    public native void nativeEnableForceUpdate();

    public native void nativeSetRenderFramePtsMs(double pts_ms);

    public native void nativeSetUploadType(int type);

    public native void nativeSetProcessFrameInterval(int interval);

    public native void nativeSetBaseCameraController(BaseCameraController core);

    private native void nativeSetIntensity(float intensity);

    /**
     * Construction takes a double intensity, while later changes go through this float setter.
     */
    public void setIntensity(float intensity) {
        nativeSetIntensity(intensity);
    }
}
