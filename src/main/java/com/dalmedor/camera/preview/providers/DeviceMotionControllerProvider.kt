/*
 * Hands out a DeviceMotionController instance whenever one is requested.
 */
package com.dalmedor.camera.preview.providers

import com.dalmedor.camera.preview.controllers.DeviceMotionController

interface DeviceMotionControllerProvider {
    fun provideController(): DeviceMotionController
}
