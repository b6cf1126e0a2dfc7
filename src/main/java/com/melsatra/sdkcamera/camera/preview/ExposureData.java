/*
 * Pairs an exposure time with its timestamp; both fields are public and mutable.
 */
package com.melsatra.sdkcamera.camera.preview;

public class ExposureData {
    public long timestamp;
    public double exposureTime;

    public ExposureData(long timestamp, double exposureTime) {
        this.timestamp = timestamp;
        this.exposureTime = exposureTime;
    }
}
