/*
 * Animation of the TIMESHIFT4 type whose init, prepare and getFileClips calls forward to native
 * code. init takes an AnimationConfig and a list of DataSource, and results come back as
 * MotionClip arrays. Each clip gives a source video identifier, its source time range and total
 * duration, its time scales, and an end cut-scene duration.
 */
package com.melsatra.arvbmg.timeshift;

import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.AnimationFactory;
import com.melsatra.graphicpath.insmedia.previewer2.TimeScale;

import java.util.Arrays;
import java.util.List;

public class TimeShiftAnimation4 extends Animation {
    /**
     * Resolved once when the class loads. It is passed to the Animation constructor together with
     * the name of the same enum entry.
     */
    private static final int mType = AnimationFactory.AnimationType.TIMESHIFT4.getType();

    private native MotionClip[] nativeGetFileClips();

    private native int nativeInit(AnimationConfig animationConfig, List<DataSource> list);

    private native int nativePrepare();

    public MotionClip[] getFileClips() {
        return nativeGetFileClips();
    }

    public int init(AnimationConfig config, List<DataSource> dataSources) {
        return nativeInit(config, dataSources);
    }

    public int prepare() {
        return nativePrepare();
    }

    public TimeShiftAnimation4() {
        super(mType, AnimationFactory.AnimationType.TIMESHIFT4.getName());
    }

    /**
     * Defaults: debug logging off with an empty path, and disCreteMode on.
     */
    public static class AnimationConfig {
        public boolean debugLogMode = false;
        public String debugLogPath = "";
        public boolean disCreteMode = true;

        public AnimationConfig() {
        }
    }

    public static class MotionClip {
        public double endCutSceneDurationMs;
        public double endSrcTimeMs;
        public double srcTotalDurationMs;
        public double startSrcTimeMs;
        public TimeScale[] timeScales;
        public String videoIdentifier;

        public MotionClip() {
        }

        public String toString() {
            return "MotionClip{videoIdentifier=" + this.videoIdentifier + ", srcTotalDurationMs=" + this.srcTotalDurationMs + ", startSrcTimeMs=" + this.startSrcTimeMs + ", endSrcTimeMs=" + this.endSrcTimeMs + ", timeScales=" + Arrays.toString(this.timeScales) + ", endCutSceneDurationMs=" + this.endCutSceneDurationMs + '}';
        }
    }

    /**
     * Named int status values: 0 for success, -4001 for an invalid data source and -4002 for no
     * algorithm result.
     */
    public static class ErrorCode {
        public static final int ALGORITHM_NO_RESULT = -4002;
        public static final int DATASOURCE_INVALID = -4001;
        public static final int SUCCESS = 0;

        public ErrorCode() {
        }
    }
}
