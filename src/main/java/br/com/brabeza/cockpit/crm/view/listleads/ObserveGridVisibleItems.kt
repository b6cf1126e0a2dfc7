/*
 * Watches which cards a lazy grid of paged lead records shows, reports their negotiation ids to
 * onVisibleItemsChanged and updates showFabNewMessage from the scroll position. snapshotFlow emits
 * again whenever the visible item list changes, and LaunchedEffect restarts the collection only
 * when a different grid state is passed.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.crm.domain.LeadRecord

private data class ObserveGridVisibleItems(
    private val leadsGridState: LazyGridState,
    private val onVisibleItemsChanged: (List<Int>) -> Unit,
) {
    @Composable
    operator fun LazyPagingItems<LeadRecord>.invoke() {
        LaunchedEffect(leadsGridState) {
            snapshotFlow {
                leadsGridState.layoutInfo.visibleItemsInfo
            }.collect { items ->
                // Negotiation ids of the loaded, visible cards; missing records are skipped
                val itemIds = items.mapNotNull { item ->
                    if (item.index < itemCount) {
                        get(item.index)?.negotiationId
                    } else {
                        null
                    }
                }
                // True once the grid is scrolled past its second item: a first visible index of 2
                // gives true, and 1 gives false.
                showFabNewMessage.value = leadsGridState.firstVisibleItemIndex > 1
                onVisibleItemsChanged(itemIds)
            }
        }
    }
}
