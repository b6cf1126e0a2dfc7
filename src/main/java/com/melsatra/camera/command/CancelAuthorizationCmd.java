/*
 * Keeps the request options given at construction and passes them to the driver's
 * cancelAuthorization when exeCmd runs, returning that result unchanged.
 */
package com.melsatra.camera.command;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.OneDriver;

public class CancelAuthorizationCmd implements InstaCmdExe {

    private RequestOptions mRequestOptions;

    public CancelAuthorizationCmd( RequestOptions requestOptions) {
        mRequestOptions = requestOptions;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.cancelAuthorization( mRequestOptions );
    }
}
