/*
 * Listener for capture progress; onCaptureFinish is the only method without an empty default, so
 * it is the one implementers must supply.
 */
package com.melsatra.sdkcamera.camera.callback;

public interface ICaptureStatusListener {

    default void onCaptureWorking() {

    }

    default void onCaptureTimeChanged(long time) {

    }

    /**
     * 正在拍摄并且schedule倒计时中
     * @param count 剩余秒数
     */
    default void onCaptureCountChanged(int count) {

    }

    default void onCaptureStarting() {

    }

    default void onCaptureStopping() {

    }

    void onCaptureFinish(String[] originUrls);

}
