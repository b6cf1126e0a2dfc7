/*
 * Stores a GetGyro request at construction and returns the driver's getGyro result for it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetGyro;

public class GetGyroCmd implements InstaCmdExe {
    private GetGyro mGetGyro;

    public GetGyroCmd(GetGyro getGyro) {
        mGetGyro = getGyro;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getGyro(mGetGyro);
    }
}
