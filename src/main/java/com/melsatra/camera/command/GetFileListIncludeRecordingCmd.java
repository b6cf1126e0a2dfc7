/*
 * Takes the same GetFileList request type as the plain file-list command but sends it to
 * getFileListIncludeRecording instead, returning that result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetFileList;

public class GetFileListIncludeRecordingCmd implements InstaCmdExe {
    private GetFileList mGetFileList;

    public GetFileListIncludeRecordingCmd(GetFileList getFileList) {
        mGetFileList = getFileList;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getFileListIncludeRecording(mGetFileList);
    }
}
