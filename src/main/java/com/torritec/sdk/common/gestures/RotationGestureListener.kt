/*
 * Receives the updated rotation angle in degrees during a rotation gesture.
 */
package com.torritec.sdk.common.gestures

fun interface RotationGestureListener {
    fun updateRotation(degrees: Float)
}
