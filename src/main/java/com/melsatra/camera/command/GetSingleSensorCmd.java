/*
 * Keeps the request options given at construction and passes them to the driver's getSingleSensor,
 * returning that call's result unchanged.
 */
package com.melsatra.camera.command;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.OneDriver;

public class GetSingleSensorCmd implements InstaCmdExe {

    private RequestOptions mRequestOptions;

    public GetSingleSensorCmd( RequestOptions requestOptions ) {
        mRequestOptions = requestOptions;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getSingleSensor( mRequestOptions );
    }
}
