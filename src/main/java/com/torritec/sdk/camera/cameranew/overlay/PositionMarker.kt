package com.torritec.sdk.camera.cameranew.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.torritec.sdk.camera.R

/**
 * A custom [AppCompatImageView] that holds the state of a position marker within the walk around view.
 * It supports 2 states:
 *
 *      * current - the user has moved the camera so that the used asset becomes visible in the viewFinder.
 *      * used    - there is an asset taken for that position
 *
 * By default both states are disabled.
 *
 */
class PositionMarker : AppCompatImageView {

    companion object {
        /**
         * These attributes must also be declared in the drawable's state list for the states to
         * have a visible effect.
         */
        private val STATE_CURRENT = intArrayOf(R.attr.state_current)
        private val STATE_USED    = intArrayOf(R.attr.state_used)
    }

    var isCurrent: Boolean = false
        set(value) {
            field = value
            // Rebuilding the drawable state lets a state-list drawable switch appearance
            // immediately.
            refreshDrawableState()
        }

    var isUsed: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override public fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two extra slots are reserved so both custom states can be merged without overflowing the
        // array returned by super.
        val state = super.onCreateDrawableState(extraSpace + 2)

        if (isCurrent) {
            View.mergeDrawableStates(state, PositionMarker.STATE_CURRENT)
        }

        if (isUsed) {
            View.mergeDrawableStates(state, PositionMarker.STATE_USED)
        }

        return state
    }
}
