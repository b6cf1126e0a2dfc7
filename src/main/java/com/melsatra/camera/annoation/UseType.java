/*
 * Four shared int constants, numbered 0 through 3, available to implementers and callers.
 */
package com.melsatra.camera.annoation;

public interface UseType {
    int ALL_TYPE = 0;
    int USB_TYPE = 1;
    int WIFI_TYPE = 2;
    int BLE_TYPE = 3;
}
