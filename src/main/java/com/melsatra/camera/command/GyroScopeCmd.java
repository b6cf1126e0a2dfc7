/*
 * Stateless command that returns the driver's gyroScopeTest result without changing it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class GyroScopeCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.gyroScopeTest();
    }
}
