/*
 * Builds a full grid by joining the lines from a horizontal factory and a vertical factory.
 */
package com.dalmedor.camera.preview.views.factories

import com.dalmedor.camera.preview.views.grid.items.LineDrawableItem

class GridLinesFactory(
    private val horizontalLinesFactory: HorizontalLinesFactory,
    private val verticalLinesFactory: VerticalLinesFactory
) : DrawableItemsFactory<LineDrawableItem> {

    override fun createItems(): List<LineDrawableItem> {
        // Horizontal lines come first, so anything drawing in list order paints the vertical lines
        // over them.
        return horizontalLinesFactory.createItems() + verticalLinesFactory.createItems()
    }
}
