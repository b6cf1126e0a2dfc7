/*
 * Same native LUT colour filter as the single-size variant, but created with an explicit width and
 * height and registered as "color_pluc_lut_filter2". Frame timing, upload type, frame interval,
 * camera controller and intensity are all forwarded unchanged to native code.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.base.BaseCameraController;

/***
 * 后处理滤镜
 */
public class ColorPlusLutFilter2 extends BMGFilterObject {
    public ColorPlusLutFilter2(RenderLifecycle renderLifecycle, String path, String filename, double intensity, int width, int height) {
        // Width and height are fixed when the native object is created; no setter here changes
        // them afterwards.
        super(createNativeWrap(path, filename, intensity, width, height), "color_pluc_lut_filter2", renderLifecycle);
    }

    private static native long createNativeWrap(String path, String filename, double intensity, int width, int height);

    public native void nativeEnableForceUpdate();

    public native void nativeSetRenderFramePtsMs(double pts_ms);

    public native void nativeSetUploadType(int type);

    public native void nativeSetProcessFrameInterval(int interval);

    public native void nativeSetBaseCameraController(BaseCameraController core);

    private native void nativeSetIntensity(float intensity);

    public void setIntensity(float intensity) {
        nativeSetIntensity(intensity);
    }
}
