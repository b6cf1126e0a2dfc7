/*
 * Replays a ListItems call from captured arguments, including the refresh state and the
 * scroll-to-top callback.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.crm.domain.LeadRecord

/**
 * Unlike the list-building scope code, this class also holds onContact, passing it through to
 * ListItems alongside the other lead actions.
 */
internal class ListItemsComposableLambda(
  private val items: LazyPagingItems<LeadRecord>,
  private val connection: NestedScrollConnection,
  private val content: (@Composable () -> Unit),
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
    // The composer comes from invoke, while flags is unused. The value changed gets bit 0 set, so
    // 0b0100 becomes 0b0101, but extraChanged is passed on as it is.
    ListItems(items, connection, content, onAccept, onReturn, onNegotiate, onTransfer, onViewMore,
        onContact, isRefreshing, onScrollToTop, composer, changed or 0b0001,
        extraChanged)
  }
}
