/*
 * Receives the current motion status as a single Boolean flag.
 */
package com.dalmedor.camera.preview.trackers

interface DeviceMotionStatusListener {
    fun onMotionStatus(statusSuccess: Boolean)
}
