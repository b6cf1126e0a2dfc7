/*
 * Stores a function mode and option list, then returns getPhotographyOptions for them; unlike the
 * option commands, a null list gets no separate branch here.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

import java.util.List;

public class GetPhotoOptionCmd implements InstaCmdExe {

    private int mFunMode;
    private List<String> mOptions;

    public GetPhotoOptionCmd(int funMode, List<String> options) {
        mFunMode = funMode;
        mOptions = options;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.getPhotographyOptions(mFunMode, mOptions);

    }
}
