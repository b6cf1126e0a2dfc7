/*
 * Stops a timelapse in an integer mode with an extra byte array; it has the same fields as
 * StartTimelapse.
 */
package com.melsatra.onecamera.camerarequest;

public class StopTimelapse {
    public int mode;
    public byte[] extraData;

    public StopTimelapse() {
    }

    private byte[] getExtraData() {
        return extraData;
    }

    private int getTimelapseMode() {
        return mode;
    }

}
