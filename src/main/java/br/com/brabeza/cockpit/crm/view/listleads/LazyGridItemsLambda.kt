/*
 * Fills a LazyGridScope with one header followed by one cell per paged lead. Each cell comes from
 * GridItemsRow, which receives isSelected and the five action callbacks.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import br.com.brabeza.cockpit.crm.domain.LeadRecord

internal class LazyGridItemsLambda(
  private val items: LazyPagingItems<LeadRecord>,
  private val model: (@Composable () -> Unit),
  private val isSelected: Boolean,
  private val onAccept: (LeadRecord) -> Unit,
  private val onReturn: (LeadRecord) -> Unit,
  private val onNegotiate: (LeadRecord) -> Unit,
  private val onTransfer: (LeadRecord) -> Unit,
  private val onViewMore: (LeadRecord) -> Unit
) : Function1<LazyGridScope, Unit> {
  public override operator fun invoke(receiver: LazyGridScope) {
    // The key, span and content type are explicitly null for the header, which goes first.
    receiver.item(key = null, span = null, contentType = null, content = GridItemsHeader(model))
    // Cells are counted from items.itemCount and have no key, so they are tracked by index.
    receiver.items(
      count = items.itemCount,
      span = null,
      contentType = items.itemContentType(PageTypeOrNavArgumentLambda(0)),
      key = null,
      itemContent = GridItemsRow(items, isSelected, onAccept, onReturn, onNegotiate,
          onTransfer, onViewMore)
    )
  }
}
