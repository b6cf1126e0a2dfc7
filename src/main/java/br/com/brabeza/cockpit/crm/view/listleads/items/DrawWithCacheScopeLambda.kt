/*
 * Supplies a drawWithCache block whose draw phase only calls drawContent, so the element renders
 * exactly as it would without it.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

// drawWithCache block that draws over the content.
private class DrawWithCacheScopeLambda : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        // onDrawWithContent produces the DrawResult that drawWithCache requires, and leaving out
        // drawContent() would leave the content undrawn.
        return with(scope) { onDrawWithContent { drawContent() } }
    }
}
