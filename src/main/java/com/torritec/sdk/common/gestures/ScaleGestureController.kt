/*
 * Passes every touch event to the platform ScaleGestureDetector, which on each scale step hands
 * its factor, the ratio of the current to the previous finger span, to the listener.
 */
package com.torritec.sdk.common.gestures

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/** Reports a pinch as the scale factor since the last event. */
class ScaleGestureController(context: Context?, private val listener: ScaleGestureListener) : GestureController {

    /**
     * A null context fails here with IllegalArgumentException.
     */
    private val detector = ScaleGestureDetector(requireNotNull(context),
        object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                listener.updateScale(detector.scaleFactor)
                return true
            }
        })

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
