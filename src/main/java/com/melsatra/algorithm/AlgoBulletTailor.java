/*
 * Static entry point that hands a video asset, tuning thresholds and a time-range holder to native
 * code and returns an int status. The static block runs when the class initialises, which happens
 * before the first native call from autoTailor.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.source.VideoAsset;

public class AlgoBulletTailor {

    /**
     * Time range exchanged with native code; its fields are public while its setters are private,
     * so callers outside this class use only the fields.
     */
    public static final class BulletRangeTime {
        public double startTime;
        public double endTime;

        private void setStartTime(double startTime) {
            this.startTime = startTime;
        }

        private void setEndTime(double endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            return "BulletRangeTime{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }

    /**
     * Thresholds passed unchanged to native code, with defaults of 1.0 and 0.4.
     */
    public static class BulletTailInfo {
        public double maxCirclePerSecond = 1.0;
        public double minPercentInvalid = 0.4;
    }

    /**
     * Status codes for autoTailor: 0 on success, and negative values from -501 to -513 otherwise.
     */
    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int FAIL_CLS = -501;
        public static final int NO_GYRO_DATA = -507;
        public static final int NO_FIX_GYRO_DATA = -508;
        public static final int NO_GYRO_ITEM = -509;
        public static final int INPUT_FAIL = -510;
        public static final int OUT_RANGE = -511;
        public static final int SPEEDING = -512;
        public static final int CIRCLE_LESS_FAIL = -513;
    }

    static {
        ARVBMGLibsLoader.load();
    }

    public static int autoTailor(VideoAsset asset, BulletTailInfo bulletTailInfo, BulletRangeTime bulletRangeTime) {
        return nativeAutoTailor(asset, bulletTailInfo, bulletRangeTime);
    }

    private static native int nativeAutoTailor(VideoAsset asset, BulletTailInfo bulletTailInfo, BulletRangeTime bulletRangeTime);
}
