/*
 * Stores timelapse options and request options at construction, then hands both to the driver's
 * setTimelapseOptionsASync when exeCmd runs, returning whatever that call yields. Both references
 * are kept as passed rather than copied, so the objects the caller built are the ones the driver
 * receives.
 */
package com.melsatra.camera.command;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.SetTimelapseOptions;

public class AyncSetTimelapseOptionCmd implements InstaCmdExe {
    private SetTimelapseOptions timelapseOptions;
    private RequestOptions mRequestOptions;

    public AyncSetTimelapseOptionCmd(SetTimelapseOptions timelapseOptions, RequestOptions requestOptions) {
        this.timelapseOptions = timelapseOptions;
        mRequestOptions = requestOptions;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.setTimelapseOptionsASync(timelapseOptions, mRequestOptions);
    }
}
