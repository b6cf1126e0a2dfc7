/*
 * Stores a GetFileExtra request at construction and, when exeCmd runs, returns the driver's
 * getFileExtra result for that same request.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetFileExtra;

public class GetFileExtraCmd implements InstaCmdExe {

    private GetFileExtra getFileExtra;

    public GetFileExtraCmd(GetFileExtra getFileExtra) {
        this.getFileExtra = getFileExtra;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getFileExtra(getFileExtra);
    }
}
