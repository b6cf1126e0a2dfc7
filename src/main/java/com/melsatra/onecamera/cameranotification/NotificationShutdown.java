/*
 * Carries a shutdown notice's integer error code and text message in public fields.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationShutdown {
    public int err_code;
    public String message;

    private void setError_code(int err_code) {
        this.err_code = err_code;
    }

    private void setMessage(String message) {
        this.message = message;
    }

}
