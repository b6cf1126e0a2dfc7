/*
 * Contract for anything that paints itself onto a given Canvas.
 */
package com.dalmedor.camera.preview.views.items

import android.graphics.Canvas

interface DrawableItem {
    fun draw(canvas: Canvas)
}
