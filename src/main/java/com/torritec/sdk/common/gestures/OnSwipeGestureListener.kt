/*
 * Callbacks, one per direction, for a recognized swipe gesture.
 */
package com.torritec.sdk.common.gestures

interface OnSwipeGestureListener {
    fun onSwipeLeft()
    fun onSwipeRight()
    fun onSwipeUp()
    fun onSwipeDown()
}
