/*
 * Applies the not-sold reason code to the status selection held in the shared state and passes the
 * changed copy to the fragment's updateStatus.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.MutableState

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel

class StatusNotSoldSelectorUpdate(
    private val fragment: CRMLeadsFragment,
    private val state: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        // The state must hold a StatusSelectorModel when this runs; any other value, including the
        // false written by StatusNotSoldSelectorReset, makes this cast throw.
        val statusSelectorModel = state.value as StatusSelectorModel
        fragment.updateStatus(statusSelectorModel.copy(
            statusCode = fragment.NOT_SOLD_REASON_CODE
        ))
    }
}
