/*
 * Stateless command that returns the driver's getSFRStatus result without changing it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class GetSFRStatusCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getSFRStatus();
    }
}
