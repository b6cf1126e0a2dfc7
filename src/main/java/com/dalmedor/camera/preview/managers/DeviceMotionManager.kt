/*
 * Contract for starting motion updates through a callback that returns a Boolean, and for stopping
 * them.
 */
package com.dalmedor.camera.preview.managers

import com.dalmedor.camera.preview.models.DeviceMotionMessage

/** Receives each progress, error and completion message of a started motion manager. */
typealias StartCallback = (DeviceMotionMessage<*>) -> Boolean

interface DeviceMotionManager {
    fun start(callback: (DeviceMotionMessage<*>) -> Boolean)
    fun stop()
}
