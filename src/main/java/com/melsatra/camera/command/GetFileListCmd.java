/*
 * Keeps a GetFileList request from construction and returns the driver's getFileList result for it
 * when exeCmd runs.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetFileList;

public class GetFileListCmd implements InstaCmdExe {
    private GetFileList mGetFileList;

    public GetFileListCmd(GetFileList getFileList) {
        mGetFileList = getFileList;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getFileList(mGetFileList);
    }
}
