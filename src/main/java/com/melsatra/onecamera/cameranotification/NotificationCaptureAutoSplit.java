/*
 * Holds one Video; the setter casts from Object, so a non-Video argument throws
 * ClassCastException.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationCaptureAutoSplit {
    public Video mVideo;

    private void setVideo(Object mVideo) {
        this.mVideo = (Video) mVideo;
    }

}
