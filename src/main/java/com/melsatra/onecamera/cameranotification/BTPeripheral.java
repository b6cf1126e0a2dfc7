/*
 * Holds a peripheral's MAC address bytes and name; the accessors are private, so other classes use
 * the public fields.
 */
package com.melsatra.onecamera.cameranotification;

import android.util.Log;

public class BTPeripheral {
    public byte[] mac_addr;
    public String name;

    private byte[] getMac_addr() {
        return mac_addr;
    }

    private String getName() {
        return name;
    }

    private void setMac_addr(byte[] mac_addr) {
        // A null array throws here, before the field is assigned.
        Log.d("BTPeripheral", " mac len " + mac_addr.length);
        this.mac_addr = mac_addr;
    }

    private void setName(String name) {
        this.name = name;
    }

}
