/*
 * Selects gyro data by time, using a start in milliseconds and a duration.
 */
package com.melsatra.onecamera.camerarequest;

public class GyroOptionTimeRange {
    public long duration;
    public long start; // as ms

    public GyroOptionTimeRange() {
    }

    private long getDuration() {
        return duration;
    }

    private long getStart() {
        return start;
    }

}
