/*
 * A plain stand-in for FastBle's BleManager (com.clj.fastble, not served by any registry), written
 * for this build: it keeps the set of connected camera devices; the Bluetooth link itself is the
 * camera's, which this machine doesn't have.
 */
package com.clj.fastble;

import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final List<BleDevice> connected = new ArrayList<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }


    public synchronized void disconnect(BleDevice device) {
        connected.remove(device);
    }

    public synchronized void disconnectAllDevice() {
        connected.clear();
    }
}
