/*
 * Stateless command that returns the driver's getWhiteBlanceStatus result directly, with no
 * parameters.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class GetWhiteBlanceStatusCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getWhiteBlanceStatus();
    }
}
