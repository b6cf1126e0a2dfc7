/*
 * Builds a list of positioned shapes inside a rectangle from angles and a count.
 */
package com.torritec.sdk.common.view.overlays.factories

import android.graphics.RectF

import com.torritec.sdk.common.view.overlays.shapes.ShapeWithCords

interface ShapeItemsFactory<out T : ShapeWithCords> {

    fun createItems(surfaceRect: RectF, startAngle: Double, rotation: Double, count: Int): List<T>

}
