package com.clj.fastble.callback;

/**
 * Declares no methods; AdvertiseManager$1 casts it to CameraWakeupCallback before use.
 */
public interface BleWakeupCallback {
}
