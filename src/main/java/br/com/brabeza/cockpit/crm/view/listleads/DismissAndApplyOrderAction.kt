/*
 * Closes the ordering sheet and reorders the list by option.status but leaves statusOrderModel
 * untouched, so the selection state keeps whatever value it already had.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusOrderModel

/**
     * Altera a visibilidade do BottomSheet para false(invisível) e aplica o status escolhido na ordenação da lista
     */
    class DismissAndApplyOrderAction(
        val fragment: CRMLeadsFragment,
        val option: StatusOrderModel,
        val showBottomSheet: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            showBottomSheet.value = false
            fragment.applyOrder(option.status)
        }
    }
