/*
 * Holds the array of peripherals found during discovery; the setter stores the array as passed.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificatoinDiscoverBTPeripheral {
    public BTPeripheral[] peripherals;

    private void setDiscoverBT(BTPeripheral[] peripherals) {
        this.peripherals = peripherals;
    }

}
