/*
 * Wraps the BTPeripheral for a connection event; the setter casts from Object.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificatoinConnectedToPeripheral {
    public BTPeripheral peripheral;

    private void setPeripheral(Object peripheral) {
        this.peripheral = (BTPeripheral) peripheral;
    }
}
