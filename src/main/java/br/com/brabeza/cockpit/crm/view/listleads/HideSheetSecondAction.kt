/*
 * Has the same effect as HideSheetAction but is a separate type used for the sheet's onDismiss.
 * Writing false recomposes the readers and hides the sheet.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.MutableState

/**
     * Define a visibilidade do BottomSheet como false (invisível)
     * Chamado dentro de lambda de onDismiss do BottomSheet
     */
    class HideSheetSecondAction(val state: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            state.value = false
        }
    }
