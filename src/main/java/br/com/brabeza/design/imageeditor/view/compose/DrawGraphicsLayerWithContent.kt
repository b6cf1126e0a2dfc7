/*
 * Draw-with-content handler that records the node's drawing into a GraphicsLayer and then paints
 * that layer to the screen. While the grid is hidden, it also copies the rendered bitmap state
 * into its copy.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.record
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

private class DrawGraphicsLayerWithContent(
    private val graphicsLayer: GraphicsLayer,
    private val showGrid: MutableState<Boolean>,
    private val renderImageBitmap: MutableState<ImageBitmap?>,
    private val copyRenderImageBitmap: MutableState<ImageBitmap?>
) : Function1<ContentDrawScope, Unit> {

    override fun invoke(p1: ContentDrawScope) {
        p1.run {
            // Record the actual drawing operations into the graphics layer
            record(graphicsLayer, block = RecordContent(this))
            // Recording alone puts nothing on screen, so the layer must be drawn after it has been
            // recorded.
            drawLayer(graphicsLayer)

            // Copies only while showGrid is false, so copyRenderImageBitmap holds the
            // renderImageBitmap value from the latest draw pass with the grid hidden.
            if (!showGrid.value) {
                copyRenderImageBitmap.value = renderImageBitmap.value
            }
        }
    }
}
