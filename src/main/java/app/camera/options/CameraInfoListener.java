/*
 * Forwards each camera info event, unchanged, to the controller's infoUpdateListener. The listener
 * field is read again at every call, so it can be set or cleared after this adapter is registered.
 * Events that arrive while it is null are dropped.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.onecamera.InfoUpdateListener;

/**
 * 相机信息监听回调适配器
 */
public final class CameraInfoListener implements InfoUpdateListener {

    public final BaseCameraController controller;

    public CameraInfoListener(BaseCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onCameraInfoNotify(int i, int i1, Object o) {
        if (controller.infoUpdateListener != null) {
            controller.infoUpdateListener.onCameraInfoNotify(i, i1, o);
        }
    }

    @Override
    public void onLivePushStarted(String s) {
        if (controller.infoUpdateListener != null) {
            controller.infoUpdateListener.onLivePushStarted(s);
        }
    }

    @Override
    public void onRecordFpsUpdate(int i) {
        if (controller.infoUpdateListener != null) {
            controller.infoUpdateListener.onRecordFpsUpdate(i);
        }
    }
}
