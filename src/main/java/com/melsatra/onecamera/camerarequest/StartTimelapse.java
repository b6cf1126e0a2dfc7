/*
 * Starts a timelapse in an integer mode with an extra byte array; it has the same fields as
 * StopTimelapse.
 */
package com.melsatra.onecamera.camerarequest;

public class StartTimelapse {
    public int mode;
    public byte[] extraData;

    public StartTimelapse() {
    }

    private byte[] getExtraData() {
        return extraData;
    }

    private int getTimelapseMode() {
        return mode;
    }

}
