/*
 * Produces evenly spaced, full-width horizontal lines over the given area, one item per line, all
 * sharing one thickness and color.
 */
package com.dalmedor.camera.preview.views.factories

import com.dalmedor.camera.preview.views.grid.items.LineDrawableItem

class HorizontalLinesFactory(
    private val width: Float,
    private val height: Float,
    private val lineHeight: Float,
    private val linesCount: Int,
    private val lineColor: Int
) : DrawableItemsFactory<LineDrawableItem> {

    override fun createItems(): List<LineDrawableItem> {
        val totalWidth = width
        // With a linesCount of zero the step becomes infinite, but repeat then runs zero times and
        // the list is empty.
        val stepForLine = height / linesCount

        return ArrayList<LineDrawableItem>().apply {
            repeat(linesCount) { lineNumber ->
                val y = lineNumber * stepForLine - lineHeight
                val item = LineDrawableItem(
                    startX = 0f,
                    startY = y,
                    endX = totalWidth,
                    endY = y,
                    lineHeight = lineHeight,
                    lineColor = lineColor
                )
                add(item)
            }
        }
    }
}
