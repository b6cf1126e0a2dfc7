/*
 * Re-invokes ApplyGrid for one lead with its modifier, its selection flag and the five action
 * callbacks captured at construction.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import br.com.brabeza.cockpit.crm.domain.LeadRecord

internal class ApplyGridComposableLambda(
  private val record: LeadRecord,
  private val modifier: Modifier,
  private val isSelected: Boolean,
  private val onAccept: (LeadRecord) -> Unit,
  private val onReturn: (LeadRecord) -> Unit,
  private val onNegotiate: (LeadRecord) -> Unit,
  private val onTransfer: (LeadRecord) -> Unit,
  private val onViewMore: (LeadRecord) -> Unit,
  private val changed: Int
) : Function2<Composer?, Int, Unit> {
  public override operator fun invoke(composer: Composer?, flags: Int) {
    // The flags argument is unused, and changed has bit 0 forced on before it is passed on, so
    // a stored 2 becomes 3.
    ApplyGrid(record, modifier, isSelected, onAccept, onReturn, onNegotiate, onTransfer,
        onViewMore, composer, changed or 0b0001)
  }
}
