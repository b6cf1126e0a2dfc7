/*
 * Bundles the three effects of committing an ordering status into one callable.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusOrderModel

/**
         * Seleciona o status, altera a visibilidade do BottomSheet para false(invisível) e aplica o status escolhido na ordenação da lista
         */
        class ApplyOrderStatusAction(
            private val option: StatusOrderModel,
            private val fragment: CRMLeadsFragment,
            private val statusOrderModel: MutableState<StatusOrderModel>,
            private val showBottomSheet: MutableState<Boolean>
        ) : () -> Unit {
            /**
             * The selection state is set first, then the sheet flag is cleared, then the fragment
             * reorders by option.status. All three run on every call, even when option is already
             * selected.
             */
            override fun invoke() {
                statusOrderModel.value = option
                showBottomSheet.value = false
                fragment.applyOrder(option.status)
            }
        }
