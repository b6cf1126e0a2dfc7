/*
 * Native filter of type "ScreenRecordFilter" that can set a watermark from an ImageAsset and a
 * float array. It also keeps a Java-side flag for whether recording has started.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.source.ImageAsset;

/**
 * 录屏
 */
public class ScreenRecordFilter extends BMGFilterObject {

    /**
     * Kept only in Java; no code here sends it to the native object.
     */
    private boolean mRecordStart;

    public ScreenRecordFilter(RenderLifecycle renderLifecycle) {
        super(createNativeWrap(), "ScreenRecordFilter", renderLifecycle);
    }

    private static native long createNativeWrap();

    /**
     * 设置录屏水印
     *
     * @param asset
     */
    public native void nativeSetWaterMark(ImageAsset asset, float[] watermark);

    /**
     * 判断录屏状态
     *
     * @return
     */
    public boolean isRecordStart() {
        return mRecordStart;
    }

    /**
     * 设置录屏状态
     *
     * @param recordStart
     */
    public void setRecordStart(boolean recordStart) {
        // Only stores the flag; no native call is made.
        mRecordStart = recordStart;
    }
}
