/*
 * Finishes a multi-video mode change on the controller. On a nonzero error code it logs the
 * failure and restores sensorMode to previousMode. It then always forwards the code to the wrapped
 * listener, if there is one.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

/**
 * 设置组合视频模式的回调包装器
 */
public final class MultiVideoModeCallback implements BaseCameraController.ModeResultListener {

    public final BaseCameraController controller;
    public final int previousMode;
    public final BaseCameraController.ModeResultListener listener;

    public MultiVideoModeCallback(BaseCameraController controller, int previousMode, BaseCameraController.ModeResultListener listener) {
        this.controller = controller;
        this.previousMode = previousMode;
        this.listener = listener;
    }

    @Override
    public void onModeResult(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.LOG.e("setMultiVideoMode failed, errorCode: " + errorCode);
            controller.sensorMode = previousMode;
        }
        if (listener != null) {
            listener.onModeResult(errorCode);
        }
        // After a failure sensorMode equals previousMode again, so the change callback fires only
        // on success and only when the mode really differs, e.g. sensorMode now 2 against
        // previousMode 1.
        if (controller.sensorMode != previousMode && controller.cameraChangedCallback != null) {
            controller.cameraChangedCallback.onCameraSensorModeChanged(controller.cameraType);
        }
    }
}
