/*
 * Keeps the CalibrateGyro request given at construction and passes it to the driver's
 * calibrateGyro on exeCmd, returning that call's result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.CalibrateGyro;

public class CalibrateGyroCmd implements InstaCmdExe {
    private CalibrateGyro mCalibrateGyro;

    public CalibrateGyroCmd(CalibrateGyro calibrateGyro) {
        mCalibrateGyro = calibrateGyro;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.calibrateGyro(mCalibrateGyro);
    }
}
