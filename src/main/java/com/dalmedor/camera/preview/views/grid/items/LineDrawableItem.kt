/*
 * Draws one straight segment from (startX, startY) to (endX, endY) with a stroke whose width is
 * lineHeight. The paint is created lazily on the first draw or recolor; setLineColor changes it in
 * place, so lineColor is only the starting color.
 */
package com.dalmedor.camera.preview.views.grid.items

import android.graphics.Canvas
import android.graphics.Paint
import com.dalmedor.camera.preview.views.items.DrawableItem

class LineDrawableItem(
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float,

        val lineHeight: Float,
        val lineColor: Int
) : DrawableItem {

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineHeight
            color = lineColor
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawLine(startX, startY, endX, endY, paint)
    }

    fun setLineColor(color: Int) {
        paint.color = color
    }
}
