/*
 * Stateless command that returns the driver's getSFRResult result without changing it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class GetSFRResultCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getSFRResult();
    }
}
