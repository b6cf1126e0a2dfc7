/*
 * Holds an authorization request and request options, then calls the driver's checkAuthorization
 * with only the request's uniqueId plus those options.
 */
package com.melsatra.camera.command;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.CheckAuthorization;

public class CheckAuthorizationCmd implements InstaCmdExe {
    private CheckAuthorization mCheckAuthorization;

    public CheckAuthorizationCmd(CheckAuthorization checkAuthorization, RequestOptions requestOptions) {
        mCheckAuthorization = checkAuthorization;
        mRequestOptions = requestOptions;
    }

    private RequestOptions mRequestOptions;

    @Override
    public Object exeCmd(OneDriver driver) {
        // A null CheckAuthorization is accepted by the constructor but throws NullPointerException
        // here when uniqueId is read.
        return driver.checkAuthorization( mCheckAuthorization.uniqueId, mRequestOptions );
    }
}
