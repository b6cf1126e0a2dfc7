package com.torritec.sdk.common.gestures

import android.view.MotionEvent

/** Reports a one-finger drag as the x and y moved since the last event. */
class DragGestureController(private val listener: com.torritec.sdk.common.gestures.DragGestureListener) :
    GestureController {

    fun interface DragGestureListener : com.torritec.sdk.common.gestures.DragGestureListener

    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                dragging = true
            }
            MotionEvent.ACTION_MOVE -> if (dragging && event.pointerCount == 1) {
                listener.updatePosition(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
            // A second finger starts a rotation or scale, not a drag.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }
}
