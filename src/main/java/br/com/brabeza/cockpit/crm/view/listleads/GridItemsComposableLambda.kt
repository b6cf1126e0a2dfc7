/*
 * Replays a GridItems call with stored arguments, including landscapeMode, onContact, the refresh
 * flag and the scroll-to-top callback.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.crm.domain.LeadRecord

/**
 * Parameter order mirrors GridItems exactly, because invoke forwards the fields positionally.
 */
internal class GridItemsComposableLambda(
  private val items: LazyPagingItems<LeadRecord>,
  private val connection: NestedScrollConnection,
  private val content: (@Composable () -> Unit),
  private val landscapeMode: Boolean,
  private val onAccept: (LeadRecord) -> Unit,
  private val onReturn: (LeadRecord) -> Unit,
  private val onNegotiate: (LeadRecord) -> Unit,
  private val onTransfer: (LeadRecord) -> Unit,
  private val onViewMore: (LeadRecord) -> Unit,
  private val onContact: (LeadRecord) -> Unit,
  private val isRefreshing: Boolean,
  private val onScrollToTop: (Boolean) -> Unit,
  private val changed: Int,
  private val extraChanged: Int
) : Function2<Composer?, Int, Unit> {
  public override operator fun invoke(composer: Composer?, flags: Int) {
    // Bit 0 of changed is set before it is passed on, while extraChanged passes unchanged and
    // flags is discarded.
    GridItems(items, connection, content, landscapeMode, onAccept, onReturn, onNegotiate, onTransfer,
        onViewMore, onContact, isRefreshing, onScrollToTop, composer,
        changed or 0b0001, extraChanged)
  }
}
