/*
 * Applies the shared zoom and pan to a graphics layer. The single scale value is written to both
 * axes, so the image keeps its aspect ratio, and the offsets become the layer translation in
 * pixels.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerUpdater(
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        with(graphicsLayerScope) {
            scaleX = scale.floatValue
            scaleY = scale.floatValue
            translationX = offsetX.floatValue
            translationY = offsetY.floatValue
        }
    }
}
