/*
 * Kinds of device-motion error, with NONE meaning that no error is present.
 */
package com.dalmedor.camera.preview.models

enum class DeviceMotionError {
    NONE,
    INCORRECT_DIRECTION,
    CAR_IS_TOO_CLOSE,
    CAR_IS_NOT_CENTERED,
    TOO_FAST,
    INCORRECT_Y_AXIS,
    INCORRECT_Z_AXIS,
    TOO_SLOW
}
