/*
 * Java handle to a native shadow-dancing job that takes its inputs from a caller-supplied
 * callback. setShadowDancingCallback must come before init. init checks that the callback and its
 * clip, export and export-extend info are present. It then passes them, with the config, model
 * paths and track targets, to nativeInit. After process, getModelState and GetModelStatesConfig
 * read results from native code. Progress goes through the private onProgress to the callback.
 * stop and release end the native work.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Log;

import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.exporter.BMGExportInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.shandowclone.TrackTarget;
import com.melsatra.graphicpath.render.util.Stabilizer;

import java.util.List;

public class ShadowDancing extends BMGNativeObjectRef {

    /**
     * init returns only CALLBCK_EMPTY from Java; the other codes are not produced by the Java code
     * here.
     */
    public static class ErrorCode {
        // success
        public static final int SUCCESS = 0;

        public static final int CALLBCK_EMPTY = -400;
        public static final int OBJECT_NULL = -501;
        public static final int CONFIG_NULL = -502;
        public static final int CLIPINFO_NULL = -503;
        public static final int EXPORTINFO_NULL = -504;
        public static final int TRACKTARGET_NULL = -505;
        public static final int RENDER_INIT_ERROR = -506;
        public static final int SHADOWDANCING_INIT_ERROR = -507;


    }

    /**
     * init calls each getter during checkCallback and calls getClipInfo again when building the
     * native call, so the getters should keep returning the same non-null objects.
     */
    public interface ShadowDancingCallback {
        /**
         * Get Video Source
         *
         * @return video
         */
        ShadowDancingClipInfo getClipInfo();


        ExportExtendInfo getExportExtendInfo();


        BMGExportInfo getExportInfo();

        /**
         * Process
         *
         * @param progress pro
         */
        void progress(double progress, int curFrame);
    }

    /**
     * Defaults: export video on, round 8, addXFov 15. xFov and distance default to 0 unless set.
     */
    public static class ExportExtendInfo {
        // bgm path
        public String bgmUrl = "";
        // bgm offset
        public long bgmStartOffsetTimeMs = 0;
        // video is export
        public boolean isExportVideo = true;
        // look round
        public int round = 8;
        // XFOV
        public float xFov;
        // ADD XFOV
        public float addXFov = 15.0f;
        // distance between object and panoramic video
        public float distance;
    }

    /**
     * Returned by GetModelStatesConfig; a new instance covers 0 to 0 ms with a multiple of 2.
     */
    public static class PlayMultipleInfo {
        // play multiple start
        public double startTimeMs;
        // play multiple end
        public double endTimeMs;
        // play multiple
        public int playMultiple;

        public PlayMultipleInfo() {
            startTimeMs = 0;
            endTimeMs = 0;
            playMultiple = 2;
        }

        public void setEndTimeMs(double endTimeMs) {
            this.endTimeMs = endTimeMs;
        }

        public void setPlayMultiple(int playMultiple) {
            this.playMultiple = playMultiple;
        }

        public void setStartTimeMs(double startTimeMs) {
            this.startTimeMs = startTimeMs;
        }
    }

    /**
     * init passes stabilizer to native code twice: inside this object and again as its own
     * argument.
     */
    public static class ShadowDancingClipInfo {
        /**
         * TransformInfo
         */
        public String offset;
        /**
         * Stabilizer
         */
        public Stabilizer stabilizer;

        public int videoFps;

        // enter real view flow
        public boolean flowState = false;
    }

    /**
     * The default 3840x1920 frame has a 2:1 ratio.
     */
    public static class ShadowDancingConfig {
        /**
         * Cache Path
         */
        public String cachePath;

        public String personSegModel;

        public String personSegPriors;

        public int width = 3840;

        public int height = 1920;

        public long mediaFileSize = 0;

        public boolean debug = false;

        public boolean isFilterOverlap = true;
    }

    private static final String TAG = ShadowDancing.class.getCanonicalName();

    /**
     * Null until setShadowDancingCallback is called; with no callback, init returns CALLBCK_EMPTY
     * and onProgress drops updates.
     */
    private ShadowDancingCallback shadowDancingCallback;

    public ShadowDancing() {
        this(nativeShadowDancing());
    }

    /**
     * The progress callback is registered right after the base class takes the handle, for both
     * public constructors.
     */
    public ShadowDancing(long nativeHandle) {
        super(nativeHandle, "ShadowDancing");
        nativeSetProgressCallback();
    }

    @Override
    public void finalize() throws Throwable {
        // An object that was never released frees its native side here.
        if (!mRelease){
            release();
        }
        super.finalize();
    }

    /**
     * Set by release and read by finalize to skip a second native release.
     */
    private boolean mRelease = false;

    public void release() {
        nativeRelease();
        mRelease = true;
    }

    /**
     * Checks stop at the first missing piece, log which one it was, and return false. For example,
     * with a callback whose getExportInfo returns null, it logs "export info is null" and never
     * calls getExportExtendInfo.
     */
    private boolean checkCallback(){
        if(shadowDancingCallback == null){
            Log.e(TAG,"shadow dancing callback is null");
            return false;
        }
        if(shadowDancingCallback.getClipInfo() == null){
            Log.e(TAG,"shadow dancing clip info is null");
            return false;
        }

        if(shadowDancingCallback.getExportInfo() == null){
            Log.e(TAG,"shadow dancing export info is null");
            return false;
        }

        if(shadowDancingCallback.getExportExtendInfo() == null){
            Log.e(TAG,"shadow dancing exportextend info is null");
            return false;
        }

        return true;
    }

    public void setShadowDancingCallback(ShadowDancingCallback shadowDancingCallback) {
        this.shadowDancingCallback = shadowDancingCallback;
    }

    /**
     * Progress
     *
     * @param progress pro
     */
    private void onProgress(double progress, int curFrame) {
        // Progress that arrives before a callback is set is dropped without error.
        if (shadowDancingCallback != null) {
            shadowDancingCallback.progress(progress, curFrame);
        }
    }

    public ModelState[] getModelState() {
        return nativeGetModelState();
    }

    /**
     * The returned object comes directly from native code.
     */
    public PlayMultipleInfo GetModelStatesConfig() {
        return nativeGetModelStatesConfig();
    }


    private static native long nativeShadowDancing();

    private native void nativeSetProgressCallback();

    private native void nativeRelease();

    private native int nativeInit(ShadowDancingConfig shadowDancingConfig, String[] modelpath, List<TrackTarget> targets, ShadowDancingClipInfo source, Stabilizer stabilizer, BMGExportInfo exportInfo, ExportExtendInfo exportExtendInfo);

    private native void nativeProcess();

    private native ModelState[] nativeGetModelState();

    private native PlayMultipleInfo nativeGetModelStatesConfig();

    public int init(ShadowDancingConfig shadowDancingConfig, String[] modelpath, List<TrackTarget> targets){
        if(!checkCallback()){
            return ErrorCode.CALLBCK_EMPTY;
        }

        // clip info, export info and export-extend info are known to be non-null here; stabilizer
        // is not checked and may be null.
        return nativeInit(shadowDancingConfig,modelpath,targets,shadowDancingCallback.getClipInfo(),shadowDancingCallback.getClipInfo().stabilizer,shadowDancingCallback.getExportInfo(),shadowDancingCallback.getExportExtendInfo());
    }

    public void process() {
        nativeProcess();
    }

    /**
     * Delegates to native code; release is still needed to free the native object.
     */
    public void stop() {
        nativeStop();
    }

    private native void nativeStop();


}
