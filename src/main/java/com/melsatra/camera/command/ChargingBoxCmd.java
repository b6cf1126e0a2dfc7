/*
 * Stores an int command type and a byte array, the array kept by reference, and hands both to the
 * driver's chargingBox, returning its result.
 */
package com.melsatra.camera.command;

import com.melsatra.onecamera.OneDriver;

public class ChargingBoxCmd implements InstaCmdExe {
    private int mCommandType;
    private byte[] mDatas;

    public ChargingBoxCmd(int commandType, byte[] datas) {
        mCommandType = commandType;
        mDatas = datas;
    }

    @Override
    public Object exeCmd(OneDriver driver) {
        return driver.chargingBox( mCommandType, mDatas );
    }
}
