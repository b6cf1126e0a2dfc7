/*
 * Wraps a native time-shift animation. The public constructor passes tracker sequences, time-still
 * ranges, speed items and the config to a static native call. The pointer that call returns
 * becomes the base object's handle; the private constructor adopts a pointer directly. The other
 * methods forward to native code: prepare, model state at a given time, big and small result
 * sections, and recommended time scales. The Java side enforces no order between these calls.
 */
package com.melsatra.arvbmg.timeshift;

import com.melsatra.algorithm.AlgoTimeStill;
import com.melsatra.algorithm.VideoSpeedParseUtil;
import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.common.Section;
import com.melsatra.arvbmg.common.TrackVideoInfo;
import com.melsatra.arvbmg.common.TrackerSequence;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

import java.util.List;

public class TimeShiftAnimation extends BMGNativeObjectRef {
    private TimeShiftAnimation(long nativePtr) {
        super(nativePtr, "TimeShiftAnimation");
    }

    /**
     * Static, so it can be called without creating an animation.
     */
    public static double getFrameInterval(double videoFrameRate) {
        return nativeGetFrameInterval(videoFrameRate);
    }

    private native Section[] nativeGetBigResultSections();

    private static native double nativeGetFrameInterval(double videoFrameRate);

    private native ModelState nativeGetModelState(double ms);

    private native TimeShiftScale[] nativeGetRecommandTimeScals();

    private native Section[] nativeGetSmallResultSections();

    private native boolean nativePrepare();

    private static native long nativeProcessAnimation(TrackerSequence algoTrackerInfo, List<TimeShiftSequence> list, List<TrackerSequence> list2, List<TrackerSequence> list3, AlgoTimeStill.TimeStillRange[] timeStillRangeArr, VideoSpeedParseUtil.SpeedItem[] speedItemArr, TimeShiftAnimCfg timeShiftAnimCfg);

    public Section[] getBigResultSections() {
        return nativeGetBigResultSections();
    }

    public ModelState getModelState(double ms) {
        return nativeGetModelState(ms);
    }

    public TimeShiftScale[] getRecommandTimeScals() {
        return nativeGetRecommandTimeScals();
    }

    public Section[] getSmallResultSections() {
        return nativeGetSmallResultSections();
    }

    public boolean prepare() {
        return nativePrepare();
    }

    /**
     * Defaults: level 0 (NORMAL in TimeShiftAnimLevel), timelapseInterval 33, minStillDistance
     * 2000, minStillDuration 5000, debug off. videoDurtionMs and dropDurationThresh start at 0,
     * and debugDir starts as null.
     */
    public static class TimeShiftAnimCfg {
        public String debugDir;
        public long dropDurationThresh;
        public int level = 0;
        public double videoDurtionMs = 0.0d;
        public double timelapseInterval = 33.0d;
        public boolean debug = false;
        public double minStillDistance = 2000.0d;
        public double minStillDuration = 5000.0d;
    }

    /**
     * Allowed values for TimeShiftAnimCfg.level; the default level 0 is NORMAL.
     */
    public static final class TimeShiftAnimLevel {
        public static final int EASY = 1;
        public static final int NORMAL = 0;
    }

    public TimeShiftAnimation(TrackerSequence srcTrackerInfo, TimeShiftResult timeShiftResult, TrackVideoInfo smallInfo, TrackVideoInfo bigInfo, AlgoTimeStill.TimeStillRange[] timeRanges, VideoSpeedParseUtil.SpeedItem[] speedItems, TimeShiftAnimCfg timeShiftAnimCfg) {
        // timeShiftResult.sequences, smallInfo.trackerSequences and bigInfo.trackerSequences are
        // read before the native call. So a null timeShiftResult, smallInfo or bigInfo throws
        // NullPointerException before any native object is created.
        super(nativeProcessAnimation(srcTrackerInfo, timeShiftResult.sequences, smallInfo.trackerSequences, bigInfo.trackerSequences, timeRanges, speedItems, timeShiftAnimCfg), "TimeShiftAnimation");
    }

    /**
     * One time range from startTime to endTime with its scale factor, as returned by
     * getRecommandTimeScals.
     */
    public static class TimeShiftScale {
        public double endTime;
        public double factor;
        public double startTime;

        public void setEndTime(double endTime) {
            this.endTime = endTime;
        }

        public void setFactor(double factor) {
            this.factor = factor;
        }

        public void setStartTime(double startTime) {
            this.startTime = startTime;
        }

        public String toString() {
            return "TimeShiftScale{factor=" + this.factor + ", startTime=" + this.startTime + ", endTime=" + this.endTime + '}';
        }
    }
}
