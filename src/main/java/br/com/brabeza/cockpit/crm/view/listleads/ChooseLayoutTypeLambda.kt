/*
 * Rebuilds a ChooseLayoutType call from captured values so that the composable can run again
 * later. The same pattern recurs in the other wrapper classes: store every argument plus the
 * changed flags as fields, then replay them on invoke.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.crm.domain.LeadRecord

internal class ChooseLayoutTypeLambda(
    private val layoutType: LayoutType,
    private val items: LazyPagingItems<LeadRecord>,
    private val connection: NestedScrollConnection,
    private val content: (@Composable () -> Unit),
    private val enabled: Boolean,
    private val onAccept: (LeadRecord) -> Unit,
    private val onReturn: (LeadRecord) -> Unit,
    private val onNegotiate: (LeadRecord) -> Unit,
    private val onTransfer: (LeadRecord) -> Unit,
    private val onViewMore: (LeadRecord) -> Unit,
    private val state: Boolean,
    private val onReset: (String) -> Unit,
    private val onScrollToTop: (Boolean) -> Unit,
    private val changed: Int,
    private val extraChanged: Int
) : Function2<Composer?, Int, Unit> {
  /**
   * The incoming flags argument is ignored, and every value comes from the fields fixed at
   * construction.
   */
  public override operator fun invoke(composer: Composer?, flags: Int) {
    // The lowest bit of changed is always set before it is passed on. For example, a
    // stored 0b0110 is passed as 0b0111. By contrast, extraChanged goes through unaltered. Keep
    // the argument order matching ChooseLayoutType's parameter list.
    ChooseLayoutType(layoutType, items, connection, content, enabled, onAccept, onReturn,
        onNegotiate, onTransfer, onViewMore, state, onReset, onScrollToTop, composer,
        changed or 0b0001, extraChanged)
  }
}
