package com.dalmedor.camera.preview.exceptions

/**
 * Thrown when sensor manager is already subscribed
 */
internal class SensorManagerAlreadySubscribedException(message: String) : Throwable(message)
