/*
 * Rectangle helper that resizes a rectangle about its own center.
 */
package com.dalmedor.camera.preview.utils

import android.graphics.RectF

/**
 * Builds a new rectangle with the same center. For example, (0,0,10,20) scaled by 2 gives
 * (-5,-10,15,30).
 */
internal fun RectF.scale(scale: Float): RectF {
    val newWidth = width() * scale
    val newHeight = height() * scale
    val newX = centerX() - newWidth / 2
    val newY = centerY() - newHeight / 2
    return RectF(newX, newY, newX + newWidth, newY + newHeight)
}
