/*
 * Wraps an SD card result. On error code 0 it reads the controller's current SD card status and
 * reports it to cameraChangedCallback. It then forwards the code to the wrapped listener, so the
 * change callback runs before the listener hears of a success.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

/**
 * SD 卡状态监听回调包装器
 */
public final class SdCardStateCallback implements BaseCameraController.SdCardResultListener {

    public final BaseCameraController controller;
    public final BaseCameraController.SdCardResultListener listener;

    public SdCardStateCallback(BaseCameraController controller, BaseCameraController.SdCardResultListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onSdCardResult(int errorCode) {
        if (errorCode == 0 && controller.cameraChangedCallback != null) {
            int cameraSDCardState = controller.getSdCardStatus();
            // The same status value is passed as both state arguments.
            controller.cameraChangedCallback.onCameraSDCardStateChanged(controller.cameraType, cameraSDCardState, cameraSDCardState);
        }
        if (listener != null) {
            listener.onSdCardResult(errorCode);
        }
    }
}
