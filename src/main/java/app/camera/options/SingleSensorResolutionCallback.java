/*
 * Handles the result of setting one sensor's resolution. On a nonzero error code it logs the
 * failure and sets the resolution captured at construction on the sensor at sensorIndex. It holds
 * no listener, so a success leads to no action here.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

/**
 * 设置单路传感器分辨率的回调包装器
 */
public final class SingleSensorResolutionCallback implements BaseCameraController.OnIntError {

    public final BaseCameraController controller;
    public final int sensorIndex;
    public final int resolution;

    public SingleSensorResolutionCallback(BaseCameraController controller, int sensorIndex, int resolution) {
        this.controller = controller;
        this.sensorIndex = sensorIndex;
        this.resolution = resolution;
    }

    @Override
    public void onIntError(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.LOG.e("setCameraSingleSensorResolution failed, errorCode: " + errorCode);
            controller.sensorManager.getSensor(sensorIndex).setResolution(resolution);
        }
    }
}
