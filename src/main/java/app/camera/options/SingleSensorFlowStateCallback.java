/*
 * Handles the result of turning one sensor's flow state on or off. Only on a nonzero error code
 * does it log and call enableFlowState, with the enable value captured at construction, on the
 * sensor at sensorIndex. The code is then forwarded to the wrapped listener whether or not it
 * failed.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

/**
 * 设置单路传感器 flowState 的回调包装器
 */
public final class SingleSensorFlowStateCallback implements BaseCameraController.OnIntError {

    public final BaseCameraController controller;
    public final int sensorIndex;
    public final boolean enable;
    public final BaseCameraController.OnIntError listener;

    public SingleSensorFlowStateCallback(BaseCameraController controller, int sensorIndex, boolean enable, BaseCameraController.OnIntError listener) {
        this.controller = controller;
        this.sensorIndex = sensorIndex;
        this.enable = enable;
        this.listener = listener;
    }

    @Override
    public void onIntError(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.LOG.e("setCameraSingleSensorFlowstate failed, errorCode: " + errorCode);
            controller.sensorManager.getSensor(sensorIndex).enableFlowState(enable);
        }
        if (listener != null) {
            listener.onIntError(errorCode);
        }
    }
}
