/*
 * Holds the integer id of a pressed key.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificatoinKeyPressed {
    public int key_id;

    private void setKey_id(int key_id) {
        this.key_id = key_id;
    }

}
