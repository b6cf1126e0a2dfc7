/*
 * Stateless command that returns the driver's getFlowStateEnable result directly.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class GetFlowStateCmd implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {

        return driver.getFlowStateEnable();

    }
}
