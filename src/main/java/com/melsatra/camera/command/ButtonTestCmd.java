/*
 * Calls the driver's testButtonPress and always returns null, so callers get no result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class ButtonTestCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        driver.testButtonPress();
        return null;
    }
}
