/*
 * Holds a single gyro_count value for a calibration request, with public accessors.
 */
package com.melsatra.onecamera.camerarequest;

public class CalibrateGyro {
    public int gyro_count;

    public int getGyro_count() {
        return gyro_count;
    }

    public void setGyro_count(int gyro_count) {
        this.gyro_count = gyro_count;
    }
}
