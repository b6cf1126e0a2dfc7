/*
 * A thin Java handle around a native clip-analysis object. Construction gets a native handle and
 * passes it to BMGNativeObjectRef. Each public method forwards its arguments to a matching native
 * method and returns that method's result unchanged. The only Java-side state is the release flag,
 * which finalize checks, so every instance must have release() called before it becomes
 * unreachable. The nested classes are plain holders for the output settings and the results passed
 * to getResult.
 */
package com.melsatra.arvbmg.aieditor;

import androidx.media3.common.Timeline$$ExternalSyntheticLambda0;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class AutoClip extends BMGNativeObjectRef {

    /**
     * Becomes true only after release(); finalize reads it to detect an instance dropped without
     * being released.
     */
    private boolean mIsRelease = false;


    private static native long nativeCreateObj();

    private native int nativeInit(String[] folders, String cacheDir, Stabilizer stabilizer, AutoClipConfig config);

    private native void nativeRelease();

    private native int nativeProcessFrame(FrameExporterSample exporterSample);

    private native boolean nativeHasCache(AutoClipConfig config);

    private native int nativeGetResult(AutoClipOutCfg cfg, AutoClipResult result);

    /**
     * Creates a new native object through the static nativeCreateObj and delegates to the handle
     * constructor.
     */
    public AutoClip() {
        this(nativeCreateObj());
    }

    /**
     * Wraps a handle created elsewhere; the same release rule applies as for objects made by the
     * no-argument constructor.
     */
    public AutoClip(long nativeObj) {
        super(nativeObj, "AutoClip");
    }

    public int init(String[] folders, String cacheDir, Stabilizer stabilizer, AutoClipConfig config) {
        return nativeInit(folders, cacheDir, stabilizer, config);
    }

    /**
     * The flag is set only after nativeRelease returns, so if that call throws, finalize still
     * treats the object as unreleased.
     */
    public void release() {
        nativeRelease();
        mIsRelease = true;
    }

    public int processFrame(FrameExporterSample exporterSample) {
        return nativeProcessFrame(exporterSample);
    }

    public boolean hasCache(AutoClipConfig config) {
        return nativeHasCache(config);
    }

    public int getResult(AutoClipOutCfg cfg, AutoClipResult result) {
        return nativeGetResult(cfg, result);
    }

    @Override
    public void finalize() throws Throwable {
        // An unreleased instance throws here and skips super.finalize().
        if (!mIsRelease) {
            throw new IllegalStateException("must release manually");
        }
        super.finalize();
    }

    public static final class AutoClipOutCfg {
        /**
         * CENTER (0) is the default; SCORE (1) is the only other mode defined in AutoClipOutMode.
         */
        public int mode = AutoClipOutMode.CENTER;
        public double outTime;
    }

    public static final class AutoClipOutMode {
        public static final int CENTER = 0;
        public static final int SCORE = 1;
    }

    public static final class AutoClipTimeRange {
        public long startTime;
        public long endTime;

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        @Override
        public String toString() {
            return "AutoClipTimeRange{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }

    /**
     * toString prints only the name; the scores array is left out of the text.
     */
    public static final class ScoreStruct {
        public String name;
        public float[] scores;

        private void setName(String name) {
            this.name = name;
        }

        private void setScores(float[] scores) {
            this.scores = scores;
        }

        @Override
        public String toString() {
            return "ScoreStruct{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }

    public static final class AutoClipResult {
        public int[] changePoints;

        public ScoreStruct[] scoreStructs;
        public AutoClipTimeRange section;
        public AutoClipTimeRange secondarySection;

        public void setSecondarySection(AutoClipTimeRange secondarySection) {
            this.secondarySection = secondarySection;
        }

        public void setSection(AutoClipTimeRange section) {
            this.section = section;
        }

        private void setChangePoints(int[] changePoints) {
            this.changePoints = changePoints;
        }

        private void setScoreStructs(ScoreStruct[] scoreStructs) {
            this.scoreStructs = scoreStructs;
        }
    }

}
