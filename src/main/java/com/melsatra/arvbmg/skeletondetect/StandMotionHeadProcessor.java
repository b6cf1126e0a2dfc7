/*
 * Runs the native stand-motion head process. Both constructors end in the long one, which stores
 * the handle and calls nativeSetProcessCallback. processHeadMoveToPosition saves the callback,
 * builds a root RenderModel from the render info and starts native processing. Progress comes back
 * through the private onProgress, which passes it on to the saved callback. stop must be called
 * before the object is collected, or finalize throws.
 */
package com.melsatra.arvbmg.skeletondetect;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class StandMotionHeadProcessor extends BMGNativeObjectRef {

    /**
     * Only headThresh (0.6) and headTopRatio (0.15) have non-zero defaults; the paths and render
     * size must be set.
     */
    public static class StandMotionConfig {
        public float headThresh = 0.6f;
        public boolean debug = false;
        public String modelPath;
        public int renderWidth;
        public int renderHeight;
        public String cacheDir;
        public float headTopRatio = 0.15f;
        public boolean changeFov = false;
    }


    public StandMotionHeadProcessor() {
        this(nativeCreateStandMotionHeadObj());
    }

    public interface IStandMotionHeadCallback {
        /**
         * @param progress - 进度
         * @param res      - 当前结果
         */
        void onStandMotionHeadProcess(double progress, int plugId, SkeletonVideoResult res);
    }

    private IStandMotionHeadCallback mStandMotionHeadCallback;

    /**
     * 由jni回调
     */
    private void onProgress(double progress, int plugId, SkeletonVideoResult res) {
        // With no callback set, the update is dropped; otherwise it goes to the callback from the
        // latest processHeadMoveToPosition call.
        if (mStandMotionHeadCallback != null) {
            mStandMotionHeadCallback.onStandMotionHeadProcess(progress, plugId, res);
        }
    }

    public void processHeadMoveToPosition(ClipRenderInfo renderInfo, String[] plugInPath, StandMotionConfig config,
                                          SkeletonVideoResult res,
                                          IStandMotionHeadCallback callback) {
        // Stored before the native call so that progress reported during processing reaches this
        // callback.
        mStandMotionHeadCallback = callback;
        RenderModel renderModel = RenderModelUtil.createRootRenderModel(renderInfo, null);
        nativeProcessStandMotionHead(renderModel, plugInPath, config, res);
    }

    public void stop() {
        nativeStop();
        // Set after the native stop so that finalize can tell the instance was stopped.
        isStop = true;
    }

    @Override
    public void finalize() throws Throwable {
        // The JVM ignores exceptions thrown from finalize, so this does not reach callers, and
        // super.finalize is skipped.
        if (!isStop) {
            throw new IllegalStateException("should stop manlly");
        }
        super.finalize();
    }

    private boolean isStop = false;

    public StandMotionHeadProcessor(long nativeObj) {
        super(nativeObj, "StandMotionHeadProcessor");
        // Runs for every instance, including one built directly from an existing handle.
        nativeSetProcessCallback();
    }


    private native static long nativeCreateStandMotionHeadObj();

    private native void nativeStop();

    private native void nativeSetProcessCallback();

    private native void nativeProcessStandMotionHead(RenderModel renderModel, String[] plugInPath,
                                                     StandMotionConfig config, SkeletonVideoResult res);
}
