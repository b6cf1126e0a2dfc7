/*
 * A cache builder for draw-with-cache that sets GradientOverlayDraw as the step that draws the
 * content.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

class GradientCacheDraw : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        return scope.onDrawWithContent(GradientOverlayDraw())
    }
}
