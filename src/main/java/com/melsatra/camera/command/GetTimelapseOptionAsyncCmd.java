/*
 * Pairs a GetTimelapseOptions request with request options at construction and, on exeCmd, returns
 * the driver's getTimelapseOptionsAsync result for both. It pairs with the non-async timelapse
 * getter, which sends the same request type without request options.
 */
package com.melsatra.camera.command;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetTimelapseOptions;

public class GetTimelapseOptionAsyncCmd implements InstaCmdExe {
    private GetTimelapseOptions mGetTimelapseOptions;
    private RequestOptions mRequestOptions;

    public GetTimelapseOptionAsyncCmd(GetTimelapseOptions getTimelapseOptions, RequestOptions requestOptions) {
        mGetTimelapseOptions = getTimelapseOptions;
        mRequestOptions = requestOptions;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getTimelapseOptionsAsync(mGetTimelapseOptions, mRequestOptions);
    }
}
