/*
 * Stores a GetTimelapseOptions request and returns the driver's getTimelapseOptions result for it,
 * passing no request options, unlike the async timelapse getter.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetTimelapseOptions;

public class GetTimelapseOptionCmd implements InstaCmdExe {
    private GetTimelapseOptions getTimelapseOptions;

    public GetTimelapseOptionCmd(GetTimelapseOptions getTimelapseOptions) {
        this.getTimelapseOptions = getTimelapseOptions;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getTimelapseOptions(getTimelapseOptions);
    }
}
