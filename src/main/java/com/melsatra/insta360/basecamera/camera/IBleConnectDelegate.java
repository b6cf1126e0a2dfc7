/*
 * Gathers the Bluetooth LE operations a camera controller delegates: scanning with a listener,
 * connecting to a found device, waking a camera by type and name, cancelling authorization, and
 * disconnecting.
 */
package com.melsatra.insta360.basecamera.camera;

import com.clj.fastble.data.BleDevice;

public interface IBleConnectDelegate {
    void cancelAuthorization(BaseCameraController.AuthorizationCallback authorizationCallback);

    void connectBle(BleDevice bleDevice);

    void disconnect();

    boolean isScanIdle();

    void setScanListener(BaseCamera.IScanBleListener iScanBleListener);

    void startScan(long scanTime);

    void startWakeUpBle(CameraType cameraType, String deviceName, byte flag);

    void stopScan();

    void stopWakeUpBle();
}
