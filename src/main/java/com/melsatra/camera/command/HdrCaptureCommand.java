/*
 * Calls the driver's startHdrCapture and always returns the boxed Integer 0 rather than any driver
 * result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class HdrCaptureCommand implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        driver.startHdrCapture();
        return 0;
    }
}
