/*
 * Draw block that replays the captured scope's original content.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class RecordContent(
    private val contentDrawScope: ContentDrawScope
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // Draws through the captured ContentDrawScope rather than the received drawScope.
        contentDrawScope.drawContent()
    }
}
