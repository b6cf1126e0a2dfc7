/*
 * Stores the sensor mode reported by the camera on the controller, or -1 when the query failed. It
 * then reports that stored value onward.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.insta360.basecamera.camera.BaseCameraController$SensorModeListener;

/**
 * 更新 sensorMode 的回调包装器
 */
public final class SensorModeCallback implements BaseCameraController.IntResultListener {

    public final BaseCameraController controller;
    public final BaseCameraController.IntResultListener delegate;

    public SensorModeCallback(BaseCameraController controller, BaseCameraController$SensorModeListener delegate) {
        this.controller = controller;
        this.delegate = delegate;
    }

    @Override
    public void onIntResult(int errorCode, int sensorMode) {
        if (errorCode == 0) {
            controller.sensorMode = sensorMode;
        } else {
            controller.sensorMode = -1;
        }
        if (delegate != null) {
            // The delegate always receives 0 as its code, so a failure shows up only as the sensor
            // mode value -1.
            delegate.onIntResult(0, controller.sensorMode);
        }
    }
}
