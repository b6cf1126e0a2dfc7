/*
 * Tears down the Bluetooth link when run. It closes the OneDriver side first, then disconnects
 * through the shared BleManager instance, and always returns null.
 */
package com.melsatra.camera.command.ble;

import com.melsatra.camera.command.InstaCmdExe;
import com.melsatra.onecamera.OneDriver;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

public class BleStopCmd implements InstaCmdExe {

    private final BleDevice bleDevice;
    private final BleManager bleManager;

    public BleStopCmd(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        bleManager = BleManager.getInstance();
    }

    @Override
    public Object exeCmd(OneDriver oneDriver) {
        // 关闭App-OneDriver-SDK之间的连接
        oneDriver.closeBle();
        // A null device drops every connected device, not just one.
        if (null == bleDevice) {
            bleManager.disconnectAllDevice();
        } else {
            bleManager.disconnect(bleDevice);
        }
        return null;
    }
}
