/*
 * Wraps a native classifier object so that Java code can drive it. The public constructor creates
 * the native object and stores its handle in the BMGNativeObjectRef base. init sends in the
 * detection-box paths and the config. Frames then go in through processFrame or processFrameCopy,
 * and finishGetResult returns a TrackVideoInfo. applyAutoDirect works on a single TrackerSequence.
 * None of these methods enforce a call order in Java. release frees the native side, and finalize
 * calls it if nothing else has.
 */
package com.melsatra.arvbmg.classify;

import com.melsatra.arvbmg.common.TrackVideoInfo;
import com.melsatra.arvbmg.common.TrackerSequence;
import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class Classifier extends BMGNativeObjectRef {
    /**
     * Set by release(); finalize reads it to avoid releasing the native side a second time.
     */
    private boolean mRelease = false;

    /**
     * 返回syming 视角shot 信息
     */
    public int applyAutoDirect(TrackerSequence seq) {
        return nativeApplyAutoDirect(seq);
    }

    private native int nativeApplyAutoDirect(TrackerSequence seq);

    /**
     * Receives an already-created native handle, so each instance owns exactly one native
     * classifier.
     */
    private Classifier(long nativeID, String name) {
        super(nativeID, name);
    }

    private static native long nativeCreateClassifier();

    public Classifier() {
        // nativeCreateClassifier runs before the superclass constructor, so the base class always
        // gets a live handle.
        this(nativeCreateClassifier(), "Classifier");
    }

    @Override
    public void finalize() throws Throwable {
        if (!mRelease) {
            release();
        }
        super.finalize();
    }

    /**
     * 关闭流程  做好缓存的清理工作
     */
    public void release() {
        // The flag is set before the native call, so finalize skips release even if nativeRelease
        // throws.
        mRelease = true;
        nativeRelease();
    }

    public int init(String[] detectionboxPaths, ClassifierConfig config) {
        // The stabilizer is read out of the config and passed as its own argument, so a null
        // config throws NullPointerException here.
        return nativeInit(detectionboxPaths, config, config.stabilizer);
    }

    public void processFrame(FrameExporterSample sample) {
        nativeProcessFrame(sample);
    }

    public void processFrameCopy(FrameExporterSample sample) {
        nativeProcessFrameCopy(sample);
    }

    public TrackVideoInfo finishGetResult() {
        return nativeFinishGetResult();
    }

    private native void nativeRelease();

    private native int nativeInit(String[] detectionboxPaths, ClassifierConfig config, Stabilizer stabilizer);

    private native void nativeProcessFrame(FrameExporterSample sample);

    private native void nativeProcessFrameCopy(FrameExporterSample sample);

    private native TrackVideoInfo nativeFinishGetResult();

    private native void nativeSetDebug(boolean isDebug);

    public void setDebug(boolean isDebug){
        nativeSetDebug(isDebug);
    }

}
