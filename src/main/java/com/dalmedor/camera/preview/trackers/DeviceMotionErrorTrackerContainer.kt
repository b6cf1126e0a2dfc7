/*
 * Receives notice of each DeviceMotionError after it has been shown.
 */
package com.dalmedor.camera.preview.trackers

import com.dalmedor.camera.preview.models.DeviceMotionError

interface DeviceMotionErrorTrackerContainer {
    fun onDeviceMotionErrorShown(error: DeviceMotionError)
}
