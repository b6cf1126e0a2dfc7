/*
 * Native crop filter that extends FilterObject directly rather than BMGFilterObject. setCrop
 * splits an area array into four native arguments.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.filter.FilterObject;

/***
 * 后处理滤镜
 */
public class SkyMirrorCropFilter extends FilterObject {

    public SkyMirrorCropFilter(RenderLifecycle renderLifecycle) {
        super(createNativeWrap(), "SkyMirrorCropFilter", renderLifecycle);
    }

    private static native long createNativeWrap();

    /**
     * 设置裁剪区域
     *
     * @param crop_area
     */
    public void setCrop(float[] crop_area) {
        // Reads elements 0 to 3 as left, top, right and bottom. A shorter array throws
        // ArrayIndexOutOfBoundsException, and any extra elements are ignored.
        nativeSetCrop(crop_area[0], crop_area[1], crop_area[2], crop_area[3]);
    }

    private native void nativeSetCrop(float left, float top, float right, float bottom);
}
