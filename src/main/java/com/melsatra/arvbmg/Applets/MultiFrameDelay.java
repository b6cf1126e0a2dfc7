/*
 * Drives a native multi-frame-delay job. A callback supplies clip, export and extended export
 * info. init checks that callback, then hands a config, a string array and track targets to native
 * code together with the callback's objects. process and stop act on the native job, getModelState
 * reads states back, and progress goes through the private onProgress to the callback when one is
 * set. The callback must be set before init, and release marks the object so that finalize does
 * not release it again.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Log;

import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.exporter.BMGExportInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.shandowclone.TrackTarget;
import com.melsatra.graphicpath.render.util.Stabilizer;

import java.util.List;

public class MultiFrameDelay extends BMGNativeObjectRef {
    private static final String TAG = "com.melsatra.arvbmg.Applets.MultiFrameDelay";
    /**
     * Set by release; finalize calls release only while this is still false.
     */
    private boolean mRelease = false;

    public static class ErrorCode {
        public static final int SUCCESS = 0x0;
        public static final int CALLBCK_EMPTY = 0xfffffe70;
        public static final int OBJECT_NULL = 0xfffffe0b;
        public static final int CONFIG_NULL = 0xfffffe0a;
        public static final int CLIPINFO_NULL = 0xfffffe09;
        public static final int EXPORTINFO_NULL = 0xfffffe08;
        public static final int TRACKTARGET_NULL = 0xfffffe07;
        public static final int RENDER_INIT_ERROR = 0xfffffe06;
        public static final int MULTIFRAME_INIT_ERROR = 0xfffffe05;

    }

    public static class CacheType {
        public static final int CacheType_48 = 0x0;
        public static final int CacheType_54 = 0x1;
        public static final int CacheType_64 = 0x2;
        public static final int CacheType_80 = 0x3;
        public static final int CacheType_96 = 0x4;

    }

    public static class MultiFrameClipInfo {
        public boolean flowState = false;
        public Stabilizer stabilizer;
        public String offset;
        public int videoFps;
    }

    /**
     * Defaults to 3840 by 1920 (0xf00 by 0x780), a start and end time of zero, cache type
     * CacheType_48 and a media file size of zero.
     */
    public static class MultiFrameConfig {
        public int width = 0xf00;
        public int height = 0x780;
        public double startTimeMs = 0x0;
        public double endTimeMs = 0x0;
        public boolean isCacheImage;
        public long mediaFileSize = 0x0;
        public int cacheType = 0x0;
        public String cachePath;
    }

    public static class ExportExtendInfo {
        /**
         * The music path is empty, the offset is zero and video export is on by default; xFov and
         * distance default to 0.0f.
         */
        public String bgmUrl = "";
        public long bgmStartOffsetTimeMs = 0x0;
        public boolean isExportVideo = true;
        public float xFov;
        public float distance;
    }

    public static interface MultiFrameDelayCallback {
        ExportExtendInfo getExportExtendInfo();

        BMGExportInfo getExportInfo();
        MultiFrameClipInfo getClipInfo();
        void progress(double percent, int progress);
    }

    private MultiFrameDelayCallback multiFrameDelayCallback;

    /**
     * Checks the callback first, then its clip info, export info and extended export info, logging
     * the first one that is missing and returning false. Each getter is called here and called
     * again by init, so each must keep returning a non-null value.
     */
    private boolean checkCallback() {
        if (multiFrameDelayCallback == null) {
            Log.e(TAG, "multi frame callback is null");
            return false;
        } else if (multiFrameDelayCallback.getClipInfo() == null) {
            Log.e(TAG, "multi frame clip info is null");
            return false;
        } else if (multiFrameDelayCallback.getExportInfo() == null) {
            Log.e(TAG, "multi frame export info is null");
            return false;
        } else if (multiFrameDelayCallback.getExportExtendInfo() == null) {
            Log.e(TAG, "multi frame exportextend info is null");
            return false;
        }

        return true;
    }

    /**
     * Progress is dropped when no callback is set.
     */
    private void onProgress(double percent, int progress) {
        if(multiFrameDelayCallback!=null)
            multiFrameDelayCallback.progress(percent,progress);
    }

    public void setMultiFrameDelayCallback(MultiFrameDelayCallback multiFrameDelayCallback) {
        this.multiFrameDelayCallback = multiFrameDelayCallback;
    }

    public MultiFrameDelay() {
        this(nativeMultiFrameDelay());
    }

    private native static long nativeMultiFrameDelay();

    private native int nativeInit(MultiFrameConfig multiFrameConfig, String[] stringArray, List<TrackTarget> trackTargetList, MultiFrameClipInfo clipInfo, Stabilizer stabilizer, BMGExportInfo exportInfo, ExportExtendInfo exportExtendInfo);

    /**
     * If any part of the callback is missing, this returns CALLBCK_EMPTY without touching native
     * code; otherwise it returns the native result code. The stabilizer argument is read from the
     * clip info's field, which is not checked, so it may be null even when the clip info is not.
     */
    public int init(MultiFrameConfig multiFrameConfig, String[] stringArray, List<TrackTarget> trackTargetList) {
        if (!checkCallback()) {
            return ErrorCode.CALLBCK_EMPTY;
        }

        return this.nativeInit(multiFrameConfig, stringArray, trackTargetList, multiFrameDelayCallback.getClipInfo(), multiFrameDelayCallback.getClipInfo().stabilizer,multiFrameDelayCallback.getExportInfo(),multiFrameDelayCallback.getExportExtendInfo());
    }

    private native void nativeProcess();

    public void process() {
        nativeProcess();
    }

    private native void nativeRelease();

    public void release() {
        nativeRelease();
        mRelease = true;
    }

    private native void nativeSetProgressCallback();

    private native void nativeStop();

    public void stop() {
        nativeStop();
    }

    private native ModelState[] nativeGetModelState();

    public ModelState[] getModelState() {
        return nativeGetModelState();
    }

    @Override
    public void finalize() throws Throwable {
        if (!mRelease)
            release();
        super.finalize();
    }

    /**
     * Registers the native progress callback once the base has received the handle; the
     * no-argument constructor also ends up here.
     */
    public MultiFrameDelay(long nativeHandle) {
        super(nativeHandle, "MultiFrameDelay");
        this.nativeSetProgressCallback();
    }

}
