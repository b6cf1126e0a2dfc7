/*
 * Receives the updated scale factor during a scale gesture.
 */
package com.torritec.sdk.common.gestures

interface ScaleGestureListener {
    fun updateScale(scale: Float)
}
