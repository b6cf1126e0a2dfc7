/*
 * Asks the driver for options: a null list selects getAllOptions, while any other list is passed
 * to getOptions as the names to fetch.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

import java.util.List;

public class GetOptionCmd implements InstaCmdExe {
    private List<String> mOptionList;

    public GetOptionCmd(List<String> optionList) {
        mOptionList = optionList;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        // An empty list is not null, so it goes to getOptions rather than getAllOptions.
        if (mOptionList == null) {
            return driver.getAllOptions();
        } else {
            return driver.getOptions(mOptionList);
        }
    }
}
