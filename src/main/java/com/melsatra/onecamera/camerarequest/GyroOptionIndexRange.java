/*
 * Selects gyro data by index, using a start position and a count.
 */
package com.melsatra.onecamera.camerarequest;

public class GyroOptionIndexRange {
    public int count;
    public int start;

    public GyroOptionIndexRange() {
    }

    private int getCout() {
        return count;
    }

    private int getStart() {
        return start;
    }

}
