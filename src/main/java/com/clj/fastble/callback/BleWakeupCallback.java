package com.clj.fastble.callback;

/**
 * Declares no methods; WakeupAdvertiseCallback casts it to CameraWakeupCallback before use.
 */
public interface BleWakeupCallback {
}
