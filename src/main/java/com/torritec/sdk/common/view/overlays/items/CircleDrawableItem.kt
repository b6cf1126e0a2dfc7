/*
 * Draws a CircleModel with a StateListDrawable whose bounds are fixed once, in init, to the
 * circle's bounding square. The active and used flags are only stored when set. They become
 * drawable states at draw time, so a change shows on the next draw.
 */
package com.torritec.sdk.common.view.overlays.items

import android.graphics.Canvas
import android.graphics.drawable.StateListDrawable

import com.torritec.sdk.common.R
import com.torritec.sdk.common.view.overlays.shapes.CircleModel

data class CircleDrawableItem(val circleModel: CircleModel, private val drawable: StateListDrawable) :
    DrawableItem {

    private var isActive: Boolean = false
    private var isUsed: Boolean = false

    /**
     * Bounds are truncated to Int. The model's fields are vals, so these bounds never need
     * recomputing.
     */
    init {
        drawable.setBounds(
            (circleModel.x - circleModel.radius).toInt(),
            (circleModel.y - circleModel.radius).toInt(),
            (circleModel.x + circleModel.radius).toInt(),
            (circleModel.y + circleModel.radius).toInt()
        )
    }

    /**
     * Both flags can be set at once. With neither set, the array is empty and the drawable shows
     * its default item.
     */
    private fun generateStates(): IntArray {
        val states = mutableListOf<Int>()
        if (isActive) {
            states.add(R.attr.state_current)
        }
        if (isUsed) {
            states.add(R.attr.state_used)
        }
        return states.toIntArray()
    }

    override fun draw(canvas: Canvas) {
        // The state is reapplied before each draw, so a drawable shared by several items still
        // shows this item's flags.
        drawable.state = generateStates()
        drawable.draw(canvas)
    }

    override fun setActive(active: Boolean) {
        isActive = active
    }

    override fun setUsed(used: Boolean) {
        isUsed = used
    }
}
