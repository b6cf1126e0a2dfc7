package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

/**
 * Returns the driver's result for closing the camera Wi-Fi.
 */
public class CloseCameraWifiCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.closeCameraWifi();
    }
}
