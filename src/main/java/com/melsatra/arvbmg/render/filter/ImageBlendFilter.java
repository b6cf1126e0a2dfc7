/*
 * Native blend filter of type "ImageBlendFilter", created with no arguments. setBlendImageInfo
 * passes a BlendImageInfo object unchanged to native code.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;

public class ImageBlendFilter extends BMGFilterObject {
    public ImageBlendFilter(RenderLifecycle renderLifecycle) {
        super(createNativeWrap(), "ImageBlendFilter", renderLifecycle);
    }

    private static native long createNativeWrap();

    /**
     * Only forwards to the native call; no copy of the info is kept in Java.
     */
    public void setBlendImageInfo(BlendImageInfo blendImageInfo) {
        nativeSetBlendImageInfo(blendImageInfo);
    }

    private native void nativeSetBlendImageInfo(BlendImageInfo blendImageInfo);
}
