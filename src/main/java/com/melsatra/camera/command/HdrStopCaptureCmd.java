/*
 * Keeps an extra byte array by reference, passes it to stopHdrCapture, and returns 0 rather than
 * any driver result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class HdrStopCaptureCmd implements InstaCmdExe {

    private byte[] mExtraData;

    public HdrStopCaptureCmd(byte[] extraData) {
        mExtraData = extraData;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        driver.stopHdrCapture(mExtraData);
        return 0;
    }
}
