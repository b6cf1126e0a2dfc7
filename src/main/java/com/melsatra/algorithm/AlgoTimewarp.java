/*
 * Static entry points that pass a video asset, a start time in milliseconds and a TimeWrapResult
 * holder to native code and return an int status. getTimes and getStillTimes take the same
 * arguments and differ only in the native function they call. The static block loads the native
 * libraries before either call can run.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.source.VideoAsset;

import java.util.Arrays;

public class AlgoTimewarp {
    /**
     * Factor constants; CAR and CYCLE share the value 5, so a factor alone cannot tell those two
     * apart.
     */
    public static final class FactorState {
        public static final int STILL = 20;
        public static final int CAR = 5;
        public static final int RUN = 8;
        public static final int CYCLE = 5;
        public static final int WALK = 10;
    }
    /**
     * One time range with its factor; the fields are public and the setters private.
     */
    public static final class TimeWarpRange{
        public long startTime;
        public long endTime;
        public int factor;
        private void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        private void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        private void setFactor(int factor) {
            this.factor = factor;
        }
        @Override
        public String toString() {
            return "TimeWarpRange{" +
                    "factor=" + factor +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }

    /**
     * Status codes here are positive, from 501 to 504, with 0 for success, unlike the negative
     * codes in the other classes.
     */
    public static final class TimeWrapState {
        public static final int SUCCESS = 0;
        public static final int NO_GYRO_DATA = 501;
        public static final int NOT_FIX_GYRO_DATA = 502;
        public static final int NO_GYRO_ITEM = 503;
        public static final int EMPTY_RESULT = 504;
    }

    public static final class TimeWrapResult{
        public TimeWarpRange[] ranges;
        private void setRanges(TimeWarpRange[] ranges) {
            this.ranges = ranges;
        }
        /**
         * Arrays.toString prints "null" when ranges was never set, so logging an empty result does
         * not throw.
         */
        @Override
        public String toString() {
            return "TimeWrapResult{" +
                    "ranges=" + Arrays.toString(ranges) +
                    '}';
        }
    }

    static {
        ARVBMGLibsLoader.load();
    }

    public static int getTimes(VideoAsset videoAsset, long startTimeMs, TimeWrapResult result) {
        return nativeGetTimes(videoAsset, startTimeMs, result);
    }

    private static native int nativeGetTimes(VideoAsset videoAsset, long startTimeMs, TimeWrapResult result);

    public static int getStillTimes(VideoAsset videoAsset, long startTimeMs, TimeWrapResult result) {
        return nativeGetStillTimes(videoAsset, startTimeMs, result);
    }

    private static native int nativeGetStillTimes(VideoAsset videoAsset, long startTimeMs, TimeWrapResult result);

}
