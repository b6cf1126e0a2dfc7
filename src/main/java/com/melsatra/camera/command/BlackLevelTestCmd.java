/*
 * Stateless command that returns the driver's blackLevelTest result without changing it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class BlackLevelTestCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.blackLevelTest();
    }
}
