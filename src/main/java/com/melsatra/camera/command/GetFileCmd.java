/*
 * Holds a GetFile request from construction and returns whatever the driver's getFile yields for
 * it.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetFile;

public class GetFileCmd implements InstaCmdExe {
    private GetFile mGetFile;

    public GetFileCmd(GetFile getFile) {

        mGetFile = getFile;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getFile(mGetFile);
    }
}
