/*
 * Keeps the request options given at construction and passes them to the driver's
 * getCaptureStatus, returning that call's result unchanged.
 */
package com.melsatra.camera.command;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.OneDriver;

public class GetCaptureStatus implements InstaCmdExe {
    private RequestOptions mRequestOptions;

    public GetCaptureStatus( RequestOptions requestOptions ) {
        mRequestOptions = requestOptions;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getCaptureStatus( mRequestOptions );
    }
}
