/*
 * Re-invokes ApplyList for one lead, without any selection flag, using the stored modifier and
 * action callbacks.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import br.com.brabeza.cockpit.crm.domain.LeadRecord

internal class ApplyListComposableLambda(
  private val record: LeadRecord,
  private val modifier: Modifier,
  private val onAccept: (LeadRecord) -> Unit,
  private val onReturn: (LeadRecord) -> Unit,
  private val onNegotiate: (LeadRecord) -> Unit,
  private val onTransfer: (LeadRecord) -> Unit,
  private val onViewMore: (LeadRecord) -> Unit,
  private val changed: Int
) : Function2<Composer?, Int, Unit> {
  public override operator fun invoke(composer: Composer?, flags: Int) {
    // The value changed is ORed with 1 before it is passed on, so 0b1000 becomes 0b1001, while
    // the incoming flags is ignored.
    ApplyList(record, modifier, onAccept, onReturn, onNegotiate, onTransfer, onViewMore, composer,
        changed or 0b0001)
  }
}
