/*
 * Draws the node's own content, then paints a top-to-bottom two-colour gradient over it.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class GradientOverlayDraw : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // The content must be drawn first, because SrcAtop needs existing pixels to blend onto.
        scope.drawContent()
        // SrcAtop keeps the gradient only where the content has pixels, so it tints the content
        // instead of covering the background.
        scope.drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFF5858BF),
                    Color(0xFFE22446),
                )
            ),
            blendMode = BlendMode.SrcAtop,
        )
    }
}
