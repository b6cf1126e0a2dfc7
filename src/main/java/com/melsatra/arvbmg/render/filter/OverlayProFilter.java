/*
 * Native filter of type "OverlayProFilter" created with no arguments. Its one public native method
 * sets a custom overlay image from an ImageAsset together with a float array of overlay data.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.source.ImageAsset;

/**
 * 自定义水印处理
 */
public class OverlayProFilter extends BMGFilterObject {

    public OverlayProFilter(RenderLifecycle renderLifecycle) {
        super(createNativeWrap(), "OverlayProFilter", renderLifecycle);
    }

    private static native long createNativeWrap();

    /**
     * 设置自定义水印图
     * @param asset
     */
    public native void nativeSetOverlayMark(ImageAsset asset, float[] overlaydata);
}
