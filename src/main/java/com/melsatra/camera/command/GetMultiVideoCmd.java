/*
 * Bundles a function mode, a sensor device mode, a list of option names and request options, then
 * passes all four to the driver's getMultiVideo in that order and returns its result.
 */
package com.melsatra.camera.command;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.OneDriver;

import java.util.List;

public class GetMultiVideoCmd implements InstaCmdExe {
    private List<String> mOptionList;
    private int functionMode;
    private int sensorDeviceMode;
    private RequestOptions mRequestOptions;

    /**
     * The list is stored by reference, so edits the caller makes before exeCmd runs reach the
     * driver.
     */
    public GetMultiVideoCmd(int functionMode, int sensorDeviceMode, List<String> optionList, RequestOptions requestOptions) {
        mOptionList = optionList;
        this.functionMode = functionMode;
        this.sensorDeviceMode = sensorDeviceMode;
        mRequestOptions = requestOptions;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getMultiVideo(functionMode, sensorDeviceMode, mOptionList, mRequestOptions);
    }
}
