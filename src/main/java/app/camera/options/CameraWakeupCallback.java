/*
 * Handles a failed BLE wakeup for one camera. It logs the error code, puts wakeupState back to
 * IDLE, and then hands the code to the camera's wakeupListener if one is set.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.clj.fastble.callback.BleWakeupCallback;

/**
 * BLE 唤醒回调适配器
 */
public final class CameraWakeupCallback implements BleWakeupCallback {

    public final BaseCamera camera;

    public CameraWakeupCallback(BaseCamera camera) {
        this.camera = camera;
    }

    public void wakeupError(int errorCode) {
        BaseCamera.LOG.sd("wakeupError, error: " + errorCode);
        camera.wakeupState = BaseCamera.WakeupState.IDLE;
        if (camera.wakeupListener != null) {
            camera.wakeupListener.onWakeupError(errorCode);
        }
    }
}
