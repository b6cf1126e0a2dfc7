/*
 * Stores an int resolution value and returns the driver's checkVideo answer; exeCmd narrows the
 * return type to Boolean.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class CheckVideoCmd implements InstaCmdExe {

    private int videoResolution;

    public CheckVideoCmd(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    @Override
    public Boolean exeCmd(OneDriver driver) {
        return driver.checkVideo( videoResolution );
    }
}
