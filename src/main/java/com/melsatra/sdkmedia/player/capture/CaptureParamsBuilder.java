/*
 * Each setter stores its value and returns this builder, so calls chain; nothing is checked, and
 * fields never set keep Java's defaults (null, false or 0). InstaCapturePlayerView.prepare keeps
 * the builder, and play only checks that one was given.
 */
package com.melsatra.sdkmedia.player.capture;

/**
 * What the capture player needs to show a camera's preview stream.
 */
public class CaptureParamsBuilder {
    public String cameraType;
    /**
     * Takes offsets in the three forms that InstaCameraManager.getMediaOffset, getMediaOffsetV2
     * and getMediaOffsetV3 return; these are empty strings when no camera is ready.
     */
    public String mediaOffset;
    public String mediaOffsetV2;
    public String mediaOffsetV3;
    public boolean cameraSelfie;
    /**
     * InstaCameraManager.getGyroTimeStamp and getBatteryType return 0, so values taken from there
     * are 0.
     */
    public long gyroTimeStamp;
    public int batteryType;
    public boolean stabEnabled;
    public int width;
    public int height;
    public int fps;

    public CaptureParamsBuilder setCameraType(String cameraType) {
        this.cameraType = cameraType;
        return this;
    }

    public CaptureParamsBuilder setMediaOffset(String mediaOffset) {
        this.mediaOffset = mediaOffset;
        return this;
    }

    public CaptureParamsBuilder setMediaOffsetV2(String mediaOffsetV2) {
        this.mediaOffsetV2 = mediaOffsetV2;
        return this;
    }

    public CaptureParamsBuilder setMediaOffsetV3(String mediaOffsetV3) {
        this.mediaOffsetV3 = mediaOffsetV3;
        return this;
    }

    public CaptureParamsBuilder setCameraSelfie(boolean cameraSelfie) {
        this.cameraSelfie = cameraSelfie;
        return this;
    }

    public CaptureParamsBuilder setGyroTimeStamp(long gyroTimeStamp) {
        this.gyroTimeStamp = gyroTimeStamp;
        return this;
    }

    public CaptureParamsBuilder setBatteryType(int batteryType) {
        this.batteryType = batteryType;
        return this;
    }

    public CaptureParamsBuilder setStabEnabled(boolean stabEnabled) {
        this.stabEnabled = stabEnabled;
        return this;
    }

    /**
     * Sets width, height and fps in one call, so all three stream values are always given
     * together.
     */
    public CaptureParamsBuilder setResolutionParams(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        return this;
    }
}
