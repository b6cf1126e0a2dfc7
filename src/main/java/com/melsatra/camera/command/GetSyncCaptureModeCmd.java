/*
 * Stateless command that returns the driver's getSyncCaptureMode result without changing it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class GetSyncCaptureModeCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getSyncCaptureMode();
    }
}
