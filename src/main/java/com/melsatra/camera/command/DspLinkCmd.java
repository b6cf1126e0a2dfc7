/*
 * Stateless command that returns the driver's dspLinkTest result without changing it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class DspLinkCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.dspLinkTest();
    }

}
