package com.torritec.sdk.common.gestures

import android.view.MotionEvent

/** Reads the touch events of a view and reports one kind of gesture to its listener. */
interface GestureController {
    fun onTouchEvent(event: MotionEvent): Boolean
}
