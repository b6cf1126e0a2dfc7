/*
 * A Java handle around a native video tagger that needs a render model before it can run. Init
 * asks the callback given to the constructor for a ClipRenderInfo, builds a root RenderModel from
 * it, and passes that model with the config to native init. Frames then go in either as exporter
 * samples or as a URL with a timestamp, and getResult hands a VideoTagResult to native code.
 * DeInit must follow Init before release() is allowed, and before finalize will accept the object.
 */
package com.melsatra.arvbmg.aieditor;

import androidx.compose.animation.AndroidFlingSpline$FlingResult$$ExternalSyntheticOutline0;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

import java.util.Arrays;

public class VideoTager extends BMGNativeObjectRef {

    /**
     * Supplies the ClipRenderInfo for Init; a null value is accepted at construction and only
     * fails later, at Init.
     */
    private IVideoTagRenderCallback mVideoTagRenderCallback;
    private boolean mIsRelease = false;
    /**
     * Set by Init even when nativeInit returns an error code, and cleared only by DeInit; release
     * and finalize both throw while it is true.
     */
    private boolean mIsInit = false;

    private static native long nativeCreateObject();

    private native int nativeInit(VideoTagerConfig config, RenderModel renderModel);

    private native int nativeProcessFrame(FrameExporterSample exporterSample);
    private native int nativeProcessUrl(String url, double timestamp);

    private native void nativeDeInit();

    private native int nativeGetResult(VideoTagResult result);

    private native void nativeRelease();


    private VideoTager(long nativeObj) {
        super(nativeObj, "VideoTager");
    }

    /**
     * Creates the native object first, then stores the callback; a null callback is not rejected
     * here.
     */
    public VideoTager(IVideoTagRenderCallback videoTagRenderCallback) {
        this(nativeCreateObject());
        mVideoTagRenderCallback = videoTagRenderCallback;

    }

    public int Init(VideoTagerConfig config) {
        if (mVideoTagRenderCallback == null) {
            throw new IllegalArgumentException("should set IVideoTagRenderCallback ");
        }

        ClipRenderInfo clipRenderInfo = mVideoTagRenderCallback.getCliprenderInfo();
        if (clipRenderInfo == null) {
            throw new NullPointerException("cliprenderinfo should not null");
        }
        RenderModel rootRenderModel = RenderModelUtil.createRootRenderModel(clipRenderInfo, null);
        // The flag is set before the native call, so a failed nativeInit still needs DeInit before
        // release.
        mIsInit = true;
        return nativeInit(config, rootRenderModel);
    }


    public int processFrame(FrameExporterSample exporterSample) {
        return nativeProcessFrame(exporterSample);
    }


    /**
     * An overload for input given as a URL and a timestamp instead of a decoded sample.
     */
    public int processFrame(String url, double timeStamp) {
        return nativeProcessUrl(url, timeStamp);
    }

    public void DeInit() {
        nativeDeInit();
        mIsInit = false;
    }

    public int getResult(VideoTagResult result) {
        return nativeGetResult(result);
    }

    /**
     * Order matters: the init check runs first, so a rejected call leaves the native object
     * untouched. After it come nativeRelease, then free on the base class, then the flag.
     */
    public void release() {
        if (mIsInit) {
            throw new IllegalStateException("should deint before release");
        }
        nativeRelease();
        super.free();
        mIsRelease = true;
    }

    @Override
    public void finalize() throws Throwable {
        // Throws while Init has not been matched by DeInit; otherwise finalization continues to
        // the base class.
        if (mIsInit) {
            throw new IllegalStateException("should deint before release, manlly");
        }
        super.finalize();
    }

    public interface IVideoTagRenderCallback {
        ClipRenderInfo getCliprenderInfo();
    }

    public static class VideoTagInfo {

        public String tagName;

        private void setTagName(String tagName) {
            this.tagName = tagName;
        }

        private void setConfInfos(ConfInfo[] confInfos) {
            this.confInfos = confInfos;
        }

        public ConfInfo[] confInfos;

        @Override
        public String toString() {
            return "VideoTagInfo{" +
                    "tagName='" + tagName + '\'' +
                    ", confInfos=" + Arrays.toString(confInfos) +
                    '}';
        }
    }


    public static class ConfInfo {
        public String name;

        private void setName(String name) {
            this.name = name;
        }

        private void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public float confidence;

        @Override
        public String toString() {
            return "ConfInfo{" +
                    "name='" + name + '\'' +
                    ", confidence=" + confidence +
                    '}';
        }
    }

    /**
     * Engine codes 0 to 3; VideoTagerConfig.enginType defaults to MNN, which is 1.
     */
    public static class AIEnginType{
        public static final int COREML = 0;
        public static final int MNN = 1;
        public static final int TENSORRT = 2;
        public static final int NCNN = 3;
    }

    /**
     * 0 coreml
     * 1 MNN
     */
    public static class VideoTagerConfig {
        public String sceneModel;
        public String pcdModel;
        public String underwaterModel;
        public String bikeMotoModel;
        public String cacheDir;
        public boolean debug = false;
        public boolean saveJson = false;
        public int enginType = AIEnginType.MNN;
        public  boolean isPano = false;
        /**
         * The default render size is 512 by 256, a 2:1 ratio of width to height.
         */
        public int renderWidth = 512;
        public int renderHeight = 256;
    }

    public static class VideoTagResult {
        /**
         * Both flags default to false, and tagInfos starts as null until it is set.
         */
        public boolean isUnderWater = false;
        public boolean isMotorCycle = false;

        private void setMotorCycle(boolean motorCycle) {
            isMotorCycle = motorCycle;
        }

        private void setTagInfos(VideoTagInfo[] tagInfos) {
            this.tagInfos = tagInfos;
        }

        private void setUnderWater(boolean underWater) {
            isUnderWater = underWater;
        }

        public VideoTagInfo[] tagInfos;

        @Override
        public String toString() {
            return "VideoTagResult{" +
                    "isUnderWater=" + isUnderWater +
                    ", isMotorCycle=" + isMotorCycle +
                    ", tagInfos=" + Arrays.toString(tagInfos) +
                    '}';
        }
    }
}
