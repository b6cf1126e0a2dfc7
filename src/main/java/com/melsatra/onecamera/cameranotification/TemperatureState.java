/*
 * Holds a temperature state code and provides a public setter.
 */
package com.melsatra.onecamera.cameranotification;

public class TemperatureState {
    public int tempState;

    public void setTempState(int state) {
        this.tempState = state;
    }
}
