/*
 * Holds an authentication state code, exposed read-only through getState.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyAuthenticateState {
    private int state;

    private void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

}
