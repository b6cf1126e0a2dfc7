/*
 * Stateless command that calls the driver's setAAAFactoryMode and returns its result unchanged.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class AAAFactoryMode implements InstaCmdExe {

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.setAAAFactoryMode();
    }
}
