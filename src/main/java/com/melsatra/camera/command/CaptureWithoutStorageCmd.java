/*
 * Holds a TakePicture request and hands it to the driver's captureStillImageWithouStorage when
 * exeCmd runs.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.TakePicture;

public class CaptureWithoutStorageCmd implements InstaCmdExe {

    private TakePicture mTakePicture;

    public CaptureWithoutStorageCmd(TakePicture takePicture) {
        mTakePicture = takePicture;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        driver.captureStillImageWithouStorage(mTakePicture);
        // The driver call's outcome is not passed back; callers always receive the boxed Integer
        // 0.
        return 0;
    }
}
