/*
 * Holds a single integer state for a picture-taking update.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationTakePictureStateUpdate {
    public int state;

    private void setState(int state) {
        this.state = state;
    }

}
