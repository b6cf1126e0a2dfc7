package com.melsatra.sdkcamera.camera.preview;

/**
 * One gyroscope sample of the preview stream.
 */
public class GyroData {
    public long timestamp;
}
