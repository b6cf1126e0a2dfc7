/*
 * Owns a native detector handle created in the constructor and passed to BMGNativeObjectRef.
 * Callers run init with a model config and optional clip render info; a zero result marks the
 * detector initialized. Detection then runs on either a video sample group or a file path, writing
 * into a caller-supplied float array. release frees the native side and sets a flag so finalize
 * does not release again.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

/**
 * 全景相机常用目标检测
 */
public class PanoDetector extends BMGNativeObjectRef {
    /**
     * Set by release; finalize checks it to skip a second native release.
     */
    private boolean mRelease = false;
    /**
     * True only when the latest init returned 0, so a later failing init sets it back to false.
     */
    private boolean mIsInit = false;

    public PanoDetector() {
        // The native handle is created before the superclass constructor runs, since it is the
        // argument passed to the private constructor.
        this(nativeCreatePanoDetector(), "PanoDetector");
    }

    private PanoDetector(long nativeHandle, String name) {
        super(nativeHandle, name);
    }

    /***
     * 初始化检测器
     * @param cfg 模型配置
     * @param renderInfo 图像输入信息，传空表示图像类型为全景
     * @return 错误码
     */
    public int init(PanoDetectorConfig cfg, ClipRenderInfo renderInfo) {
        RenderModel renderModel = null;
        if (renderInfo != null) {
            // With null render info no model is built and null goes to native init.
            renderModel = RenderModelUtil.createRootRenderModel(renderInfo, null);
        }
        int code = nativeInit(cfg, renderModel);
        mIsInit = (code == 0);
        return code;
    }

    public boolean isInit() {
        return mIsInit;
    }

    /***
     * 目标检测 使用关键帧
     * @param range detect parameter
     * @param sample video sample
     * @param target detect target
     */
    public int detect(PanoDetectorRange range, VideoSampleGroup sample, float[] target) {
        // Returns the native code unchanged; PanoDetectorCode lists the known values.
        return nativeDetect(range, sample, target);
    }

    /***
     * 目标检测 使用路径
     * @param range detect parameter
     * @param url urlPath
     * @param target detect target
     */
    public int detect(PanoDetectorRange range, String url, float[] target) {
        return nativeDetectUrl(range, url, target);
    }

    public void release() {
        nativeRelease();
        mRelease = true;
    }

    @Override
    public void finalize() throws Throwable {
        // After an explicit release, finalize returns here without reaching super.finalize.
        if (mRelease) {
            return;
        }
        release();
        super.finalize();
    }

    private static native long nativeCreatePanoDetector();

    private native int nativeInit(PanoDetectorConfig config, RenderModel renderModel);

    private native int nativeDetect(PanoDetectorRange range, VideoSampleGroup sample, float[] target);

    private native int nativeDetectUrl(PanoDetectorRange range, String url, float[] target);

    private native void nativeRelease();

    public static final class PanoDetectorCode {
        public static final int SUCCESS = 0;
        public static final int ERROR_DETECTOR_INIT = -10;
        public static final int ERROR_MULTI_DETECTOR_INIT = -11;
        public static final int ERROR_EMPTY_MAT = -12;
        public static final int ERROR_DETECTION_EMPTY = -13;
        public static final int ERROR_RENDER_NULL = -14;
        public static final int ERROR_INPUT_FRAME_EMPTY = -15;

    }

    public static final class DetectType{
        public static final int MNNDETECTIONCONTEXT = 0;
        public static final int MNNYOLOV3DETECTOR = 1;
    }

    public static class PanoDetectorRange {
        public float targetAngle = 180.f; // 0-180
        public float targetRange = 30.f;
        /**
         * Defaults to the unit vector along the third axis.
         */
        public float[] srcPos = {0.f, 0.f, 1.f};
        public float[] quat;
        public String debugDir;
        public boolean debug = false;
    }

    public static class PanoDetectorConfig {
        // detect params
        public String modelPath;
        /**
         * Default input size is 640 by 320, a 2:1 frame.
         */
        public int srcWidth = 640;
        public int srcHeight = 320;
        /**
         * Detections below this score (default 0.75) go to native code as the threshold.
         */
        public float detectThresh = 0.75f;
        public int detectType  = DetectType.MNNDETECTIONCONTEXT;

    }
}
