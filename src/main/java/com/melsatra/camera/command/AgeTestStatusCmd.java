/*
 * Stateless command returning the driver's getAgeStatus result directly, with no parameters.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class AgeTestStatusCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getAgeStatus();
    }
}
