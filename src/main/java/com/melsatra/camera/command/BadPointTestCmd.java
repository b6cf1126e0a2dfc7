/*
 * Stateless command that returns the driver's badPointTest result without changing it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class BadPointTestCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.badPointTest();
    }
}
