/*
 * Receives the updated scale factor during a scale gesture.
 */
package com.torritec.sdk.common.gestures

fun interface ScaleGestureListener {
    fun updateScale(scale: Float)
}
