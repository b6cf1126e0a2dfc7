/*
 * Does the same for a lazy list, except that the id list keeps a null for each visible row whose
 * record is missing or lies past itemCount, so its size and order match the visible rows. Reading
 * get(index), unlike peek, tells paging that the position was accessed, which can trigger loading
 * more pages.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.crm.domain.LeadRecord

private data class ObserveListVisibleItems(
    private val leadsListState: LazyListState,
    private val onVisibleItemsChanged: (List<Int?>) -> Unit,
) {
    @Composable
    operator fun LazyPagingItems<LeadRecord>.invoke() {
        LaunchedEffect(leadsListState) {
            snapshotFlow {
                leadsListState.layoutInfo.visibleItemsInfo
            }.collect { items ->
                // One entry per visible row, null where the record isn't available
                val itemIds = items.map { item ->
                    if (item.index < itemCount) {
                        get(item.index)?.negotiationId
                    } else {
                        null
                    }
                }
                showFabNewMessage.value = leadsListState.firstVisibleItemIndex > 1
                onVisibleItemsChanged(itemIds)
            }
        }
    }
}
