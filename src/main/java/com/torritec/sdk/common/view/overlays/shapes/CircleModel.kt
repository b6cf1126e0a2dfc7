/*
 * A circle as a centre and radius. Hit-testing compares squared distances, so edge points count as
 * inside.
 */
package com.torritec.sdk.common.view.overlays.shapes

import kotlin.math.pow

data class CircleModel(override val x: Float, override val y: Float, override val order: Int,
                       val radius: Float) : ShapeWithCords {

    override fun containsPoint(pointX: Float, pointY: Float) =
        ((pointX - x).pow(2) + (pointY - y).pow(2)) <= radius.pow(2)

}
