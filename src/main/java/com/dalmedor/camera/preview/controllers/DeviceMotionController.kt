/*
 * Defines what a controller exposes to its host: an overlay mode, an optional error-to-text map,
 * an observable message stream, and start and stop calls.
 */
package com.dalmedor.camera.preview.controllers

import androidx.lifecycle.MutableLiveData
import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.DeviceMotionMessage
import com.dalmedor.camera.preview.models.OverlayMode

interface DeviceMotionController {
    val mode: OverlayMode
    val errorTextMapping: Map<DeviceMotionError, String>?
    val messages: MutableLiveData<DeviceMotionMessage<*>>
    fun start()
    fun stop()
}
