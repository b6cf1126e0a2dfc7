/*
 * Scan callbacks report whether the scan started, each device found through onScanning, and the
 * full device list when scanning finishes.
 */
package com.melsatra.sdkcamera.camera.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * 扫描ble相机回调
 */
public interface IScanBleListener {


    void onScanStartSuccess();

    void onScanStartFail();

    /**
     * 扫描周围ble设备和相机
     */
    void onScanning(BleDevice result);

    /**
     * 扫描ble设备和相机结束
     *
     * @param cameraArray 扫描到的所有设备列表
     */
    void onScanFinish(List<BleDevice> cameraArray);

}
