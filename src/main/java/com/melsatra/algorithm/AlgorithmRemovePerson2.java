/*
 * Native person-removal pipeline variant whose handle is created from a model directory and a
 * moving direction. Unlike the first wrapper, intermediate state stays in the native object.
 * midFilterImages fills it either from exported frames or from existing mid-image paths,
 * midMidFilterImages writes the stitched result given only an output path, and getMidImageUrlList
 * reads the mid-image paths back. removeSmooth works on file paths, and release must come before
 * finalization or finalize throws.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class AlgorithmRemovePerson2 extends BMGNativeObjectRef {

    private static final String TAG = "AlgorithmRemovePerson2";

    /**
     * Set once release has run. It stops a second native release and is checked by finalize.
     */
    protected boolean mReleased;

    /**
     * modelDirPath and movingDirection are used only by the native create call and are not stored
     * on the Java side.
     */
    public AlgorithmRemovePerson2(String modelDirPath, int movingDirection) {
        super(createNativeWrap(modelDirPath,movingDirection), TAG);
    }

    /**
     * Adopts an already-created native object, so no model path or direction is supplied.
     */
    public AlgorithmRemovePerson2(long nativePtr) {
        super(nativePtr, TAG);
    }

    @Override
    public void finalize() throws Throwable {
        if (!mReleased) {
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        release();
        super.finalize();
    }


    /**
     * 中留图过滤
     * @param frameExporterSamples frameDumper类导出的帧数据
     * @return RemovePersonErrorCode
     */
    public int midFilterImages(FrameExporterSample[] frameExporterSamples) {
        return nativeMidFilterImages(frameExporterSamples);
    }

    /**
     * 直接通过中留图路径过滤
     * @param midImageUrlList  list of string, 中留图本地路径
     * @return RemovePersonErrorCode
     */
    public int midFilterImages(String[] midImageUrlList) {
        // Overload that filters images already on disk instead of exported frames, and is routed
        // to a separate native entry point.
        return nativeMidFilterImages2(midImageUrlList);
    }

    /**
     * 中留图处理
     * @param outputPath 拼接图输出路径
     * @return RemovePersonErrorCode
     */
    public int midMidFilterImages(String outputPath) {
        // There is no input parameter, so the images it processes must come from state held in the
        // native object.
        return nativeMidMidFilterImages(outputPath);
    }

    /**
     * 拿到中留图路径
     * @return list of string， 中留图本地路径
     */
    public final String[] getMidImageUrlList() {
        // Returns the array produced by native code. The method is final, so subclasses cannot
        // override it.
        return nativeGetMidImageUrlList();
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
        nativeRelease();
        free();
        mReleased = true;
    }

    private static native long createNativeWrap(String modelDirPath, int movingDirection);

    private native int nativeMidFilterImages(FrameExporterSample[] frameExporterSamples);

    private native int nativeMidFilterImages2(String[] midImageUrlList);

    private native int nativeMidMidFilterImages(String outputPath);

    private native final String[] nativeGetMidImageUrlList();

    private native int nativeRemoveSmooth(String rawImageUrl, String smoothImageUrl);

    private native void nativeRelease();

    /**
     * 去人方式
     *
     */
    public static final class RemovePersonType {

        // 全量帧图片
        public static final int REMOVE_PERON = 0;

        // 关键帧图片
        public static final int REMOVE_PERON2 = 1;


    }

    /**
     * 去人错误码
     *
     */
    public static final class RemovePersonErrorCode2 {

        /**
         * Success is zero. The failure codes below are in the 4000 block, apart from the 5000
         * block in AudioExtractor and the 500 block in AlgorithmTimeFlip.
         */
        public static final int SUCCESS = 0;

        // 写中留图失败
        public static final int WRITE_MID_IMAGE_ERROR = -4001;

        // 写平滑图失败
        public static final int WRITE_SMOOTH_IMAGE_ERROR = -4002;

        // 帧转换为cv::Mat失败
        public static final int FRAME_TO_CVMAT_ERROR = 4003;

    }

}
