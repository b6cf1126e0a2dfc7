/*
 * Wraps a caller-supplied composable as list item content inside a Box.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

private data class ListItemCellContent(
    private val cellLayoutType: @Composable () -> Unit,
)  {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Places the content at the top and start edges when the Box is larger than the content.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            cellLayoutType()
        }
    }
}
