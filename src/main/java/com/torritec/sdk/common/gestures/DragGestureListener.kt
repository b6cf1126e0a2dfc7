/*
 * Receives the updated x and y position as a drag proceeds.
 */
package com.torritec.sdk.common.gestures

fun interface DragGestureListener {
    fun updatePosition(x: Float, y: Float)
}
