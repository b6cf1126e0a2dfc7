/*
 * Serves as the listener of a platform GestureDetector: onDown accepts every touch so that flings
 * are delivered, and onFling turns the start and end points into one of four swipes.
 */
package com.torritec.sdk.common.gestures

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/** Turns a fling into a swipe in its main direction. */
class SwipeGestureDetector(private val listener: com.torritec.sdk.common.gestures.OnSwipeGestureListener) :
    GestureDetector.SimpleOnGestureListener() {

    interface OnSwipeGestureListener : com.torritec.sdk.common.gestures.OnSwipeGestureListener

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without a start event the fling is ignored.
        val dx = e2.x - (e1?.x ?: return false)
        val dy = e2.y - e1.y
        // Under 50 pixels on both axes is no swipe; e.g. dx 80, dy -30 is a right swipe, the
        // larger axis winning and ties going vertical.
        if (abs(dx) < SWIPE_MIN_DISTANCE && abs(dy) < SWIPE_MIN_DISTANCE) return false
        when {
            abs(dx) > abs(dy) -> if (dx > 0) listener.onSwipeRight() else listener.onSwipeLeft()
            dy > 0 -> listener.onSwipeDown()
            else -> listener.onSwipeUp()
        }
        return true
    }

    companion object {
        private const val SWIPE_MIN_DISTANCE = 50f
    }
}
