/*
 * Stores a GetFileFinish request at construction and, when exeCmd runs, returns the driver's
 * getFileFinish result for that same request.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;
import com.melsatra.onecamera.camerarequest.GetFileFinish;

public class GetFileFinishCmd implements InstaCmdExe {
    private GetFileFinish mGetFileFinish;

    public GetFileFinishCmd(GetFileFinish getFileFinish) {
        mGetFileFinish = getFileFinish;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getFileFinish(mGetFileFinish);
    }

}
