/*
 * Passes the stored GetGyro request to the driver's getGyroAsync; exeCmd returns null, not the
 * driver call's result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetGyro;

public class GetGyroSyncCmd implements InstaCmdExe {
    private final GetGyro mGetGyro;

    public GetGyroSyncCmd(GetGyro getGyro) {

        mGetGyro = getGyro;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        driver.getGyroAsync(mGetGyro);
        return null;
    }
}
