/*
 * A plain stand-in for FastBle's BleDevice (com.clj.fastble, not served by any registry), written
 * for this build: a Bluetooth device as its name and MAC address.
 */
package com.clj.fastble.data;

public class BleDevice {
    public String mCachedName;
    public String mCachedMac;

    public BleDevice(String name, String mac) {
        mCachedName = name;
        mCachedMac = mac;
    }
}
