/*
 * Tracks the angle of the line from the first pointer to the second and reports its change on each
 * two-finger move. Fewer than two pointers or a lifted pointer clears the last angle, so the next
 * event only sets a new baseline.
 */
package com.torritec.sdk.common.gestures

import android.view.MotionEvent
import kotlin.math.atan2

/** Reports a two-finger twist as the degrees turned since the last event. */
class RotationGestureController(private val listener: RotationGestureListener) : GestureController {

    private var lastAngle: Float? = null

    private fun angle(event: MotionEvent): Float = Math.toDegrees(
        atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())
    ).toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount < 2 || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            lastAngle = null
            return false
        }
        val angle = angle(event)
        val last = lastAngle
        if (event.actionMasked == MotionEvent.ACTION_MOVE && last != null) {
            var diff = angle - last
            // Wraps the change into -180..180: going from 170 to -170 degrees gives -340, reported
            // as +20.
            if (diff > 180f) diff -= 360f
            if (diff < -180f) diff += 360f
            listener.updateRotation(diff)
        }
        lastAngle = angle
        return true
    }
}
