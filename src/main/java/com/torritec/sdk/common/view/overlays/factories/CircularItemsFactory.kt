/*
 * Places count circles evenly around the ellipse that fits inside surfaceRect. Each circle has the
 * radius fixed at construction and records its loop index as order. Angles start at startAngle
 * plus rotation and step by a full turn divided by count.
 */
package com.torritec.sdk.common.view.overlays.factories

import android.graphics.RectF

import com.torritec.sdk.common.view.overlays.shapes.CircleModel

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class CircularItemsFactory(private val circleRadius: Float) : ShapeItemsFactory<CircleModel> {

    override fun createItems(surfaceRect: RectF, startAngle: Double, rotation: Double, count: Int): List<CircleModel> {

        val centerX = surfaceRect.centerX()
        val centerY = surfaceRect.centerY()

        val circleModels = mutableListOf<CircleModel>()

        for (order in 0 until count) {
            // Example: with count 4 and both angles 0, the angles are 0, π/2, π and 3π/2. A count
            // of 0 skips the loop and returns an empty list.
            val angle = startAngle + rotation + 2 * PI * order / count
            // The semi-axes are half the width and half the height, so a non-square rect gives an
            // ellipse. Canvas y grows downward, so π/2 lands at the bottom.
            val x = (centerX + (centerX - surfaceRect.left) * cos(angle)).toFloat()
            val y = (centerY + (centerY - surfaceRect.top) * sin(angle)).toFloat()

            circleModels.add(CircleModel(x, y, order, circleRadius))
        }
        return circleModels
    }
}
