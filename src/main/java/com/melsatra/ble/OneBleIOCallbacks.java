/*
 * Single-method callback that receives a byte array on each write.
 */
package com.melsatra.ble;

public interface OneBleIOCallbacks {

    void onWrite(byte[] data);

}
