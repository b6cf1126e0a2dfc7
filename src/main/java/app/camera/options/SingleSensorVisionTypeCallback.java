/*
 * Handles the result of setting one sensor's vision type. On a nonzero error code it logs the
 * failure and applies the visionType captured at construction to the sensor at sensorIndex. It
 * holds no listener, so an error code of 0 ends here with nothing done.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

/**
 * 设置单路传感器 visionType 的回调包装器
 */
public final class SingleSensorVisionTypeCallback implements BaseCameraController.OnIntError {

    public final BaseCameraController controller;
    public final int sensorIndex;
    public final int visionType;

    public SingleSensorVisionTypeCallback(BaseCameraController controller, int sensorIndex, int visionType) {
        this.controller = controller;
        this.sensorIndex = sensorIndex;
        this.visionType = visionType;
    }

    @Override
    public void onIntError(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.LOG.e("setCameraSingleSensorVisionType failed, errorCode: " + errorCode);
            controller.sensorManager.getSensor(sensorIndex).setVisionType(visionType);
        }
    }
}
