package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

/**
 * One camera command: runs itself against the camera's driver and returns the driver's answer.
 */
public interface InstaCmdExe {
    Object exeCmd(OneDriver driver);
}
