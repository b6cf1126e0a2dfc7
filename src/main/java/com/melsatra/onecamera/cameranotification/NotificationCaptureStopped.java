/*
 * Pairs an integer error code with the Video recorded by a stopped capture.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationCaptureStopped {
    public int err_code;
    public Video mVideo;

    private void setErrCode(int err_code) {
        this.err_code = err_code;
    }

    private void setVideo(Object mVideo) {
        // A non-Video argument throws ClassCastException, while null passes through.
        this.mVideo = (Video) mVideo;
    }

}
