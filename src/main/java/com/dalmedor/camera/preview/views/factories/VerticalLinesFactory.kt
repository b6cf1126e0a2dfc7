/*
 * Produces evenly spaced, full-height vertical lines over the given area, one item per line, all
 * sharing one thickness and color.
 */
package com.dalmedor.camera.preview.views.factories

import com.dalmedor.camera.preview.views.grid.items.LineDrawableItem

class VerticalLinesFactory(
    private val width: Float,
    private val height: Float,
    private val lineHeight: Float,
    private val linesCount: Int,
    private val lineColor: Int
) : DrawableItemsFactory<LineDrawableItem> {

    override fun createItems(): List<LineDrawableItem> {
        val totalHeight = height
        // With a linesCount of zero the step becomes infinite, but repeat then runs zero times and
        // the list is empty.
        val stepForLine = width / linesCount

        return ArrayList<LineDrawableItem>().apply {
            repeat(linesCount) { lineNumber ->
                val x = lineNumber * stepForLine - lineHeight
                val item = LineDrawableItem(
                    startX = x,
                    startY = 0f,
                    endX = x,
                    endY = totalHeight,
                    lineHeight = lineHeight,
                    lineColor = lineColor
                )
                add(item)
            }
        }
    }
}
