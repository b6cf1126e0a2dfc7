/*
 * Declares an empty interface that serves only as a marker type.
 */
package com.clj.fastble.callback;

public interface BleStopWakeupCallback {
}
