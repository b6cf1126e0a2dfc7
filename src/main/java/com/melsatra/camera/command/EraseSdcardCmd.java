/*
 * Stateless command that returns the driver's eraseSDCard result without changing it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class EraseSdcardCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.eraseSDCard();
    }
}
