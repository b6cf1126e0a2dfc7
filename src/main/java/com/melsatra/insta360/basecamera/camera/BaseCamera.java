package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.OneDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * One camera as the SDK sees it: its connection, status, battery and storage, read from its
 * driver. Status changes are reported to the camera manager's callback.
 */
public class BaseCamera extends BaseCameraController {

    public enum CaptureType {IDLE, NORMAL, HDR}

    public enum CameraSyncStatus {NONE, SYNCED}

    public enum CameraStatus {IDLE, CONNECTING, READY, ERROR}

    /** In the order of the SDK's connect-type numbers: 1 USB, 2 Wi-Fi, 3 BLE. */
    public enum ConnectType {NONE, USB, WIFI, BLE}

    private final ConnectType connectType;
    private volatile CameraStatus cameraStatus = CameraStatus.IDLE;

    public BaseCamera(ConnectType connectType, OneDriver driver) {
        super(driver);
        this.connectType = connectType;
    }

    public ConnectType getConnectType() {
        return connectType;
    }

    public CameraStatus getCameraStatus() {
        return cameraStatus;
    }

    /** Opens the driver; READY when it answers, else ERROR with error 1. */
    public void open() {
        setStatus(CameraStatus.CONNECTING, 0);
        boolean opened = driver.open();
        setStatus(opened ? CameraStatus.READY : CameraStatus.ERROR, opened ? 0 : 1);
    }

    public void close() {
        driver.close();
        setStatus(CameraStatus.IDLE, 0);
    }

    private void setStatus(CameraStatus status, int error) {
        CameraStatus old = cameraStatus;
        cameraStatus = status;
        IBaseCameraChangedCallback callback = CameraManager.getInstance().getBaseCameraChangedCallback();
        if (callback != null && old != status) {
            callback.onCameraStatusChanged(this, old, error);
        }
    }

    public String getCameraType() {
        return driver.cameraType;
    }

    public String getFwVersion() {
        return driver.firmwareVersion;
    }

    @Override
    public String getSerialNumber() {
        return driver.serialNumber;
    }

    /** The lens offset string of the given version (1 to 3). */
    public String getMediaOffset(int version) {
        return driver.mediaOffsets[version - 1];
    }

    /** The preview streams the camera can send, each as width, height and fps. */
    public int[][] getPreviewStreams() {
        return driver.previewStreams;
    }

    public int getBatteryLevel() {
        return driver.batteryLevel;
    }

    public boolean isCharging() {
        return driver.charging;
    }

    public int getCameraSensorMode() {
        return sensorMode;
    }

    /** 0 when the SD card is in and usable. */
    public int getSdCardState() {
        return 0;
    }

    public long getStorageFreeSpace() {
        return driver.getStorageFreeSpace();
    }

    public long getStorageTotalSpace() {
        return driver.storageTotal;
    }

    public void setPhotoResolution(int width, int height) {
        driver.setPhotoResolution(width, height);
    }

    /** Takes a picture (three for HDR) and returns the URLs of the new files on the camera. */
    public String[] capture(boolean hdr) {
        String[] paths = driver.takePicture(hdr);
        String[] urls = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            urls[i] = driver.getBaseUrl() + paths[i];
        }
        CameraManager.getInstance().notifyStorageChanged(this);
        return urls;
    }

    /** Deletes the given camera paths or URLs; true when every one existed. */
    public boolean deleteFiles(List<String> urls) {
        List<String> paths = new ArrayList<>();
        for (String url : urls) {
            paths.add(url.startsWith("http") ? url.substring(url.indexOf('/', url.indexOf("//") + 2)) : url);
        }
        boolean all = driver.deleteFiles(paths) == paths.size();
        CameraManager.getInstance().notifyStorageChanged(this);
        return all;
    }
}
