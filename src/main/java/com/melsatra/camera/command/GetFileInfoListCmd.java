/*
 * Stateless command that returns the driver's getFileInfoList result, taking no parameters.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class GetFileInfoListCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getFileInfoList();
    }
}
