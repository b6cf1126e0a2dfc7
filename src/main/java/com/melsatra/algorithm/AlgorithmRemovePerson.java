/*
 * Wraps a native person-removal pipeline held behind a native handle: the no-argument constructor
 * creates that handle natively, while the other adopts an existing pointer. Per their docs,
 * callers filter exported frames with midFilterImages, pass the mid-image paths to
 * midMidFilterImages to write a stitched image, and smooth that image with removeSmooth. Each step
 * returns an int that is compared with RemovePersonErrorCode.SUCCESS. release must be called
 * before the object is finalized, because finalize throws otherwise.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class AlgorithmRemovePerson extends BMGNativeObjectRef {

    private static final String TAG = "AlgorithmRemovePerson";

    /**
     * Set once release has run. It stops a second native release and is checked by finalize.
     */
    protected boolean mReleased;

    public AlgorithmRemovePerson() {
        super(createNativeWrap(), TAG);
    }

    public AlgorithmRemovePerson(long nativePtr) {
        super(nativePtr, TAG);
    }

    @Override
    public void finalize() throws Throwable {
        if (!mReleased) {
            // An object that reaches finalization without release() throws here, so the release()
            // call below only runs on objects that are already released, where it returns early.
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        release();
        super.finalize();
    }


    /**
     * 中留图过滤
     * @param frameExporterSamples frameDumper类导出的帧数据
     * @param outputPath 图片输出路径
     * @return RemovePersonErrorCode
     */
    public int midFilterImages(FrameExporterSample[] frameExporterSamples, String outputPath) {
        return nativeMidFilterImages(frameExporterSamples, outputPath);
    }

    /**
     * 中留图处理
     * @param midImagePathList list of string,中留图路径列表
     * @param outputPath 拼接图输出路径
     * @return RemovePersonErrorCode
     */
    public int midMidFilterImages(String[] midImagePathList, String outputPath) {
        return nativeMidMidFilterImages(midImagePathList, outputPath);
    }

    /**
     * 对拼接图进行平滑处理
     * @param rawImageUrl  拼接图输入路径
     * @param smoothImageUrl  平滑图输出路径
     * @return RemovePersonErrorCode
     */
    public int removeSmooth(String rawImageUrl, String smoothImageUrl) {
        return nativeRemoveSmooth(rawImageUrl, smoothImageUrl);
    }

    /**
     * 释放CXX内存
     */
    public void release() {
        Log.i(TAG, getName() + " release");
        // Repeated calls only log and return, so calling release more than once is harmless.
        if (mReleased) {
            return;
        }
        // The native teardown runs before the inherited free(), and the flag is set only after
        // both have run.
        nativeRelease();
        free();
        mReleased = true;
    }

    private static native long createNativeWrap();
    private native int nativeMidFilterImages(FrameExporterSample[] frameExporterSamples, String outputPath);
    private native int nativeMidMidFilterImages(String[] midImagePathList, String outputPath);
    private native int nativeRemoveSmooth(String rawImageUrl, String smoothImageUrl);

    private native void nativeRelease();

    /**
     * 去人错误码
     */
    public static final class RemovePersonErrorCode {
        /**
         * Only success is defined; any other value comes straight from native code.
         */
        public static final int SUCCESS = 0;
    }

}
