/*
 * Shape with a position, an index, and a point hit-test.
 */
package com.torritec.sdk.common.view.overlays.shapes

interface ShapeWithCords {

    val x: Float
    val y: Float
    val order: Int

    fun containsPoint(pointX: Float, pointY: Float): Boolean
}
