/*
 * Turns the end of a recording, whether it completes or fails, into two steps on the controller.
 * First the recording flag is cleared through BaseCameraController.setRecording. Then the event
 * goes on to the controller's liveStateListener, if one is set.
 */
package app.camera.options;

import com.melsatra.camera.InstaCameraConstants;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.insta360.basecamera.camera.BaseCameraController;

/**
 * 直播状态监听回调适配器
 */
public final class CameraLiveStateListener implements ICameraLiveStateListener {

    public final BaseCameraController controller;

    public CameraLiveStateListener(BaseCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onRecordComplete(InstaCameraConstants.RecordingType recordingType, String s) {
        BaseCameraController.LOG.d("onRecordComplete, thread = " + Thread.currentThread());
        // The flag is cleared before forwarding, so it already reads false when the listener runs.
        BaseCameraController.setRecording(controller, false);
        if (controller.liveStateListener != null) {
            controller.liveStateListener.onRecordComplete(recordingType, s);
        }
    }

    @Override
    public void onRecordError(int i, int i1, String s, String s1, InstaCameraConstants.RecordingType recordingType, String s2) {
        // The order is the same as on completion: log the current thread, clear the flag, then
        // forward all six arguments unchanged.
        BaseCameraController.LOG.d("onRecordComplete, thread = " + Thread.currentThread());
        BaseCameraController.setRecording(controller, false);
        if (controller.liveStateListener != null) {
            controller.liveStateListener.onRecordError(i, i1, s, s1, recordingType, s2);
        }
    }
}
