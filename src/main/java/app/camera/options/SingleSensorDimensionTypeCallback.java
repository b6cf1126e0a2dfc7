/*
 * Handles the result of setting one sensor's dimension type. On a nonzero error code it logs the
 * failure and writes the dimensionType captured at construction onto the sensor at sensorIndex in
 * the controller's sensorManager. In every case it then forwards the code to the wrapped listener,
 * if any.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

/**
 * 设置单路传感器 dimension 的回调包装器
 */
public final class SingleSensorDimensionTypeCallback implements BaseCameraController.OnIntError {

    public final BaseCameraController controller;
    public final int sensorIndex;
    public final int dimensionType;
    public final BaseCameraController.OnIntError listener;

    public SingleSensorDimensionTypeCallback(BaseCameraController controller, int sensorIndex, int dimensionType, BaseCameraController.OnIntError listener) {
        this.controller = controller;
        this.sensorIndex = sensorIndex;
        this.dimensionType = dimensionType;
        this.listener = listener;
    }

    @Override
    public void onIntError(int errorCode) {
        // Zero means success, and the local sensor state is touched only on failure.
        if (errorCode != 0) {
            BaseCameraController.LOG.e("setCameraSingleSensorDimensionType failed, errorCode: " + errorCode);
            controller.sensorManager.getSensor(sensorIndex).setDimensionType(dimensionType);
        }
        if (listener != null) {
            listener.onIntError(errorCode);
        }
    }
}
