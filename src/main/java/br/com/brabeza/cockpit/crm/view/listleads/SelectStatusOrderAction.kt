/*
 * Records a status as the current choice by writing it into the shared state. Unlike
 * ApplyOrderStatusAction, it neither closes the sheet nor reorders the list.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusOrderModel

/**
         * Seleciona o status escolhido
         */
        class SelectStatusOrderAction(
            private val option: StatusOrderModel,
            private val statusOrderModel: MutableState<StatusOrderModel>
        ) : () -> Unit {
            override fun invoke() {
                statusOrderModel.value = option
            }
        }
