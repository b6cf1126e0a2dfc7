/*
 * Stateless command whose exeCmd calls setAAANormalMode on the given driver and passes back the
 * result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

/**
 * 正常模式，处理完自动聚散焦、白平衡、Flash标定，还原为用户设置。
 */

public class AAANormalMode implements InstaCmdExe {
    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.setAAANormalMode();
    }
}
