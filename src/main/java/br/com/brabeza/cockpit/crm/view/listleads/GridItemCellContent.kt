/*
 * Wraps a caller-supplied composable as grid item content and calls it directly, with no extra
 * layout around it.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

private data class GridItemCellContent(
    private val cellLayoutType: @Composable () -> Unit,
)  {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        cellLayoutType()
    }
}
