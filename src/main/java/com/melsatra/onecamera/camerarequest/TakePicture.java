/*
 * Describes a picture request: the capture mode, a list of AEB exposure-bias values, extra
 * metadata bytes, the focus sensor, a panorama flag and the raw capture type.
 */
package com.melsatra.onecamera.camerarequest;

public class TakePicture {
    public int mode;
    public int[] aeb_ev_bias;
    public byte[] extra_metadata;
    public int focusSensor;
    /**
     * Defaults to false, and the numeric fields default to 0, until they are assigned.
     */
    public boolean isPanoEnable;
    public int rawCaptureType;

    public TakePicture() {
    }

    private int[] getAeb_ev_bias() {
        return aeb_ev_bias;
    }

    private byte[] getExtra_metadata() {
        return extra_metadata;
    }

    private int getMode() {
        return mode;
    }

    public int getFocusSensor() {
        return focusSensor;
    }

    public int getRawCaptureType() {
        return rawCaptureType;
    }

    public boolean isPanoEnable() {
        return isPanoEnable;
    }
}
