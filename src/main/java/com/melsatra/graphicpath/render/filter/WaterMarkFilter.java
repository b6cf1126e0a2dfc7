package com.melsatra.graphicpath.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.source.ImageAsset;

/**
 * Wraps a native watermark filter that draws an ImageAsset at given positions.
 */
public class WaterMarkFilter extends FilterObject {
    /**
     * Instantiates a new WaterMarkFilter.
     */
    public WaterMarkFilter(RenderLifecycle renderLifecycle) {
        super(WaterMarkFilter.createNativeWrap(), "WaterMarkFilter", renderLifecycle);
    }

    /**
     * Set watermark
     *
     * @param imageAsset watermark asset
     * @param poses      a float array describing the watermark position
     */
    public void setWaterMark(ImageAsset imageAsset, float[] poses) {
        // The asset and position array go to native code unchanged; their layout and length are
        // not checked here.
        nativeSetWaterMark(imageAsset, poses);
    }

    private native void nativeSetWaterMark(ImageAsset imageAsset, float[] poses);

    private static native long createNativeWrap();
}
