/*
 * A Java handle around a native long-video clip analyser, created and released like AutoClip. The
 * no-argument constructor creates the native object, every public method forwards to a native
 * method and returns its result, and finalize requires an earlier release(). Frames go in as pairs
 * of current and next sample, in one of two modes chosen by a boolean, and a separate call handles
 * single samples for phase two. Results come back through holders the caller supplies: a frame map
 * of timestamps and an array of scored time ranges.
 */
package com.melsatra.arvbmg.aieditor;

import androidx.compose.animation.AndroidFlingSpline$FlingResult$$ExternalSyntheticOutline0;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

import java.util.Arrays;

public class LongAutoClip extends BMGNativeObjectRef {

    /**
     * Set only by release(); finalize throws while it is still false.
     */
    private boolean mIsRelease = false;


    private static native long nativeCreateObj();

    private native int nativeInit(String[] folders, String cacheDir, Stabilizer stabilizer, AutoClipConfig config);

    private native void nativeRelease();

    private native int nativeProcessFrame(FrameExporterSample currentSample, FrameExporterSample nextSample,boolean isFrameProcessTwo);

    private native int nativePhaseTwoProcess(FrameExporterSample sample);

    private native int nativeGetResult(LongAutoClipResult result);

    private native int nativeGetPhaseOneFrameMap(LongAutoClipFrames frames);

    private native boolean nativeHasCache(AutoClipConfig config);

    public LongAutoClip() {
        this(nativeCreateObj());
    }

    /**
     * Private, so instances come only from the no-argument constructor and always own a newly
     * created native object.
     */
    private LongAutoClip(long nativeObj) {
        super(nativeObj, "LongAutoClip");
    }

    public int init(String[] folders, String cacheDir, Stabilizer stabilizer, AutoClipConfig config) {
        return nativeInit(folders, cacheDir, stabilizer, config);
    }

    public void release() {
        nativeRelease();
        mIsRelease = true;
    }

    /**
     * Makes the same native call as processFrame but with isFrameProcessTwo set to true; both take
     * the current sample together with the one after it.
     */
    public int processFrame2(FrameExporterSample currentSample, FrameExporterSample nextSample) {
        return nativeProcessFrame(currentSample, nextSample,true);
    }

    public int processFrame(FrameExporterSample currentSample, FrameExporterSample nextSample) {
        return nativeProcessFrame(currentSample, nextSample,false);
    }

    public int phaseTwoProcess(FrameExporterSample sample) {
        return nativePhaseTwoProcess(sample);
    }

    public int getResult(LongAutoClipResult result) {
        return nativeGetResult(result);
    }

    /**
     * Hands the holder to native code; LongAutoClipFrames carries its data as a double array of
     * timestamps.
     */
    public int getPhaseOneFrameMap(LongAutoClipFrames frames) {
        return nativeGetPhaseOneFrameMap(frames);
    }

    public boolean hasCache(AutoClipConfig config){
        return nativeHasCache(config);
    }
    @Override
    public void finalize() throws Throwable {
        // An instance that was never released throws here, and super.finalize() is then skipped.
        if (!mIsRelease) {
            throw new IllegalStateException("must release manually");
        }
        super.finalize();
    }

    public static class LongAutoClipFrames {
        public double[] timeStamp;

        public void setTimeStamp(double[] timeStamp) {
            this.timeStamp = timeStamp;
        }

        @Override
        public String toString() {
            return "LongAutoClipFrames{" +
                    "timeStamp=" + Arrays.toString(timeStamp) +
                    '}';
        }
    }

    /**
     * One scored range: double start and end times plus a float maxScore, all printed by toString.
     */
    public static final class LongAutoClipRange {
        public double startTimeMs;
        public double endTimeMs;
        public float maxScore;

        private void setEndTimeMs(double endTimeMs) {
            this.endTimeMs = endTimeMs;
        }

        private void setMaxScore(float maxScore) {
            this.maxScore = maxScore;
        }

        private void setStartTimeMs(double startTimeMs) {
            this.startTimeMs = startTimeMs;
        }

        @Override
        public String toString() {
            return "LongAutoClipRange{" +
                    "startTimeMs=" + startTimeMs +
                    ", endTimeMs=" + endTimeMs +
                    ", maxScore=" + maxScore +
                    '}';
        }
    }

    public static final class LongAutoClipResult {
        public LongAutoClipRange[] autoClipRanges;

        private void setAutoClipRanges(LongAutoClipRange[] autoClipRanges) {
            this.autoClipRanges = autoClipRanges;
        }

        @Override
        public String toString() {
            // Arrays.toString prints null for a missing array and otherwise calls each range's
            // toString.
            return "LongAutoClipResult{" +
                    "autoClipRanges=" + Arrays.toString(autoClipRanges) +
                    '}';
        }
    }

}
