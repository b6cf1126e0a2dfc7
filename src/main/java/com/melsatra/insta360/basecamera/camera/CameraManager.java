/*
 * Keeps the process-wide camera list, configuration and change callback, reached through
 * getInstance. openCamera asks the configuration first, then reuses the last camera in the list or
 * creates one with a new driver, and opens it on its own thread unless it is READY. BaseCamera
 * reports status and storage changes through the callback held here.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.insta360.basecamera.CameraModule;
import com.melsatra.insta360.basecamera.camera.check.ICameraCheck;
import com.melsatra.onecamera.OneDriver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens and keeps the connected cameras; the configuration decides which may stay.
 */
public class CameraManager {

    public interface IConfiguration {
        List<ICameraCheck> getCameraCheckActivationList(String serialNumber, BaseCamera.ConnectType connectType);

        List<CameraType> getSupportCamera();

        List<CameraType> getForbidActiveCamera();

        boolean isAuthorized(String type);

        List<CameraType> getAuthorizationCamera();

        boolean isVpnEstablishedByOtherApp();

        boolean onOpenCamera(BaseCamera.ConnectType connectType, List<BaseCamera> cameras);

        boolean savePreviewStreamAndGyroData();
    }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final CameraManager INSTANCE = new CameraManager();

    /**
     * A copy-on-write list, so calls from different threads can add, remove and read cameras
     * without a lock.
     */
    private final List<BaseCamera> cameras = new CopyOnWriteArrayList<>();
    private IConfiguration configuration;
    private IBaseCameraChangedCallback baseCameraChangedCallback;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public void setConfiguration(IConfiguration configuration) {
        this.configuration = configuration;
    }

    public IConfiguration getConfiguration() {
        return configuration;
    }

    public void setBaseCameraChangedCallback(IBaseCameraChangedCallback callback) {
        this.baseCameraChangedCallback = callback;
    }

    public IBaseCameraChangedCallback getBaseCameraChangedCallback() {
        return baseCameraChangedCallback;
    }

    /** The camera opened last, or null. */
    public BaseCamera getCamera() {
        return cameras.isEmpty() ? null : cameras.get(cameras.size() - 1);
    }

    /** Opens a camera over the given connection on a worker thread; a camera already there is reused. */
    public void openCamera(BaseCamera.ConnectType connectType) {
        // A configuration that returns false stops the open; with no configuration set, every call
        // goes ahead.
        if (configuration != null && !configuration.onOpenCamera(connectType, cameras)) {
            return;
        }
        BaseCamera existing = getCamera();
        // connectType is used only when a new camera is made; a reused camera keeps the type it
        // was created with.
        final BaseCamera camera = existing != null ? existing
                : new BaseCamera(connectType, new OneDriver(CameraModule.getApplicationContext()));
        if (existing == null) {
            cameras.add(camera);
        }
        // Each call on a camera that is not READY starts another open thread, even while an
        // earlier one is still connecting.
        if (camera.getCameraStatus() != BaseCamera.CameraStatus.READY) {
            new Thread(camera::open, "camera-open").start();
        }
    }

    public void destroyCamera(BaseCamera camera) {
        cameras.remove(camera);
        camera.close();
    }

    void notifyStorageChanged(BaseCamera camera) {
        if (baseCameraChangedCallback != null) {
            baseCameraChangedCallback.onCameraStorageChanged(camera);
        }
    }
}
