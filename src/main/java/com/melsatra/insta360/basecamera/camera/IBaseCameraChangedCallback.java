package com.melsatra.insta360.basecamera.camera;

/**
 * Events of a connected camera, raised by the camera manager.
 */
public interface IBaseCameraChangedCallback {
    void onCameraCaptureStatusChanged(BaseCamera camera, BaseCamera.CaptureType type);

    void onCameraLiveviewBeginRotate(BaseCamera camera);

    void onCameraCheckStart(BaseCamera camera, String leftTime);

    void onCameraSyncStatusChanged(BaseCamera camera, BaseCamera.CameraSyncStatus syncStatus, int syncDiff);

    void onCameraTemperatureChanged(BaseCamera camera, int temperatureLevel);

    void onCameraAuthorizationStateChanged(BaseCamera camera, int state);

    void onCameraBatteryLow(BaseCamera camera);

    void onCameraBatteryUpdate(BaseCamera camera);

    void onCameraSDCardStateChanged(BaseCamera camera, int oldState, int newState);

    void onCameraSensorModeChanged(BaseCamera camera);

    /** cameraStatus is the status before the change; camera.getCameraStatus() gives the new one. */
    void onCameraStatusChanged(BaseCamera camera, BaseCamera.CameraStatus cameraStatus, int error);

    void onCameraStorageChanged(BaseCamera camera);

    void onCameraExposureUpdate(BaseCamera camera, int exposureNumber);
}
