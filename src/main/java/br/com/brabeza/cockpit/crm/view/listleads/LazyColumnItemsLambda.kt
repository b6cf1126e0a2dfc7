/*
 * Fills a LazyListScope with one header item followed by one row per paged lead. Each row is built
 * by ListItemsRow from the shared items and the five action callbacks.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import br.com.brabeza.cockpit.crm.domain.LeadRecord

internal class LazyColumnItemsLambda(
  private val items: LazyPagingItems<LeadRecord>,
  private val model: (@Composable () -> Unit),
  private val onAccept: (LeadRecord) -> Unit,
  private val onReturn: (LeadRecord) -> Unit,
  private val onNegotiate: (LeadRecord) -> Unit,
  private val onTransfer: (LeadRecord) -> Unit,
  private val onViewMore: (LeadRecord) -> Unit
) : Function1<LazyListScope, Unit> {
  public override operator fun invoke(receiver: LazyListScope) {
    // The header is added before the rows, so it always occupies list index 0.
    receiver.item(content = ListItemsHeader(model))
    // The count is read from itemCount at the moment the scope is built. Every loaded lead gets
    // the single content type from PageTypeKeyLambda, and with no key given, items are identified
    // by position.
    receiver.items(
      count = items.itemCount,
      contentType = items.itemContentType(PageTypeKeyLambda()),
      itemContent = ListItemsRow(items, onAccept, onReturn, onNegotiate, onTransfer, onViewMore)
    )
  }
}
