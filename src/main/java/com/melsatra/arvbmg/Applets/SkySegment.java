/*
 * Java handle to native sky segmentation, with three flows. Preprocessing runs preProcessInit,
 * then setPreProcessProgressListener, then preProcessSegmentVideo, and can be ended with
 * preProcessStop. Rendering runs resourceInit, then updateFrame once per frame time with a
 * SkySegmentFilter. checkSkyRatio scans sample times with its own listener. Progress for the first
 * and last flows reaches their listeners through the private onProgress and onCheckProgress.
 * isResourceValid checks the cache directory on disk.
 */
package com.melsatra.arvbmg.Applets;

import android.text.TextUtils;

import com.melsatra.arvbmg.render.filter.SkySegmentFilter;
import com.melsatra.insbase.nativeref.NativeObjectRef;

import java.io.File;

public class SkySegment extends NativeObjectRef {

    public static class SkysegmentError {
        public static final int SUCCESS = 0;
        public static final int ERROR_FRAMEEXPORTER_PREPARE = -3001;
        public static final int ERROR_SEGMENT_CREATE = -3002;
        public static final int ERROR_RATIOCHECKER = -3003;
    }

    private SkySegmentProcessListener mSkySegmentProcessListener;
    private SkySegmentCheckListener mSkySegmentCheckListener;
    /**
     * Holds the last result of nativeResourceInit; it stays false until resourceInit succeeds and
     * returns to false if a later call fails.
     */
    private boolean isInit = false;

    public boolean isResourceInit(){ return isInit;}

    public boolean resourceInit(SkySegmentInfo model) {
        isInit = nativeResourceInit(model);
        return isInit;
    }

    /**
     * Example: cacheDir "/c/sky/" becomes "/c/sky", so the checks are on "/c/sky/sacledForeground"
     * and "/c/sky/mask" as non-empty directories and "/c/sky/info.txt" as an existing file. A null
     * or empty cacheDir returns false.
     */
    public boolean isResourceValid(SkySegmentInfo info) {
        String cacheDir = info.cacheDir;
        if (TextUtils.isEmpty(cacheDir)) {
            return false;
        }
        // drop trailing separator
        int lastIndexOf = cacheDir.lastIndexOf("/");
        // Only one trailing '/' is removed, so "/c/sky//" becomes "/c/sky/".
        if (lastIndexOf == cacheDir.length() - 1) {
            cacheDir = cacheDir.substring(0, lastIndexOf);
        }
        File foregroundDir = new File(cacheDir + "/sacledForeground");
        File maskDir = new File(cacheDir + "/mask");
        File infoFile = new File(cacheDir + "/info.txt");
        // The && chain lists the directory only after it is confirmed to exist and to be a
        // directory.
        boolean hasForeground = foregroundDir.exists() && foregroundDir.isDirectory() && foregroundDir.list().length > 0;
        boolean hasMask = maskDir.exists() && maskDir.isDirectory() && maskDir.list().length > 0;
        boolean hasInfo = infoFile.exists();
        return hasForeground && hasMask && hasInfo;
    }

    public boolean isInPreProcess(){
        // Always returns false.
        return false;
    }

    public void updateFrame(double timeMs, SkySegmentFilter skySegmentOESFilter) {
        nativeUpdateSkySegment(timeMs,skySegmentOESFilter);
    }

    public interface SkySegmentProcessListener {
        void onSegmentProgress(int curFrame, double percent);
    }

    public interface SkySegmentCheckListener {
        void onCheckSegmentProgress(int curFrame, double percent);
    }

    /**
     * The listener is stored before the native call so progress during the check reaches it; each
     * call replaces the previous listener.
     */
    public int checkSkyRatio(double[] times, double startTime, double endTime, SkySegmentCheckListener listener) {
        mSkySegmentCheckListener = listener;
        int ret = nativeCheckSkyRatio(times, startTime, endTime);
        return ret;
    }

    public boolean preProcessInit(SkySegmentInfo skySegmentInfo) {
        return nativePreProcessInit(skySegmentInfo);
    }

    public void setPreProcessProgressListener(SkySegmentProcessListener listener) {
        mSkySegmentProcessListener = listener;
    }

    public void preProcessSegmentVideo() {
        nativePreprocessSegmentVideo();
    }

    public void preProcessStop() {
        nativePreProcessStop();
    }

    public boolean setColorAdjust(double ratio) { return nativeSetColorAdjust(ratio); };

    public boolean setSkyAlpha(double alpha) { return nativeSetSkyAlpha(alpha);};

    /**
     * startTime and endTime default to 0.0; adjustGlobal defaults to true.
     */
    public static class SkySegmentInfo {
        public String bgPath;
        public String fgpath;
        public String modelPath;

        public String cacheDir;

        public float fps;

        public double startTime = 0.0;
        public double endTime = 0.0;

        public boolean adjustGlobal = true;
    }

    public void testPref(SkySegmentInfo info){
        nativeTestPref(info);
    }

    /**
     * Takes (percent, curFrame) and passes them on in the listener's (curFrame, percent) order;
     * onProgress below already takes (curFrame, percent).
     */
    private void onCheckProgress(double percent, int curFrame){
        if (mSkySegmentCheckListener != null) {
            mSkySegmentCheckListener.onCheckSegmentProgress(curFrame, percent);
        }
    }

    private void onProgress(int curFrame, double percent) {
        if (mSkySegmentProcessListener != null) {
            mSkySegmentProcessListener.onSegmentProgress(curFrame, percent);
        }
    }

    private static native long nativeCreateSkySegment();

    public SkySegment() {
        // The native object is created before the base class stores its handle.
        super(nativeCreateSkySegment(), "SkySegment");
    }

    @Override
    public void finalize() throws Throwable {
        // Adds nothing to the base finalize; the native object is not released here.
        super.finalize();
    }

    private native void nativeUpdateSkySegment(double timeMs, SkySegmentFilter skySegmentOESFilter);
    native private int nativeCheckSkyRatio(double[] times, double startTime, double endTime);
    private native boolean nativeSetColorAdjust(double ratio);
    private native boolean nativeSetSkyAlpha(double alpha);
    private native void nativePreprocessSegmentVideo();
    private native void nativeTestPref(SkySegmentInfo info);
    private native void nativePreProcessStop();
    private native boolean nativePreProcessInit(SkySegmentInfo info);
    private native boolean nativeResourceInit(SkySegmentInfo skySegmentInfo);
}
