/*
 * Stores a boolean flag at construction and forwards it to getCameraWifiDebug, returning the
 * driver's answer.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class CameraWifiHearCmd implements InstaCmdExe {


    private boolean isDebug;

    public CameraWifiHearCmd(boolean isDebug) {
        this.isDebug = isDebug;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return  driver.getCameraWifiDebug(isDebug);
    }
}
