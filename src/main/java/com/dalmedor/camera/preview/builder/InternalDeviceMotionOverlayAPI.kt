package com.dalmedor.camera.preview.builder

/** Marks the builder calls that let a caller supply its own sensor observer. */
@RequiresOptIn(message = "Internal device-motion overlay API: the caller supplies the sensor observer.")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class InternalDeviceMotionOverlayAPI
