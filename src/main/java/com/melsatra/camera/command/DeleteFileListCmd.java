/*
 * Carries a DeleteFiles request, fixed at construction in a final field, to the driver's
 * deleteFiles and returns that result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.DeleteFiles;

public class DeleteFileListCmd implements InstaCmdExe {
    private final DeleteFiles mDeleteFiles;

    public DeleteFileListCmd(DeleteFiles deleteFiles) {

        mDeleteFiles = deleteFiles;
    }

    @Override
    public Object exeCmd(OneDriver driver) {

        return driver.deleteFiles(mDeleteFiles);
    }
}
