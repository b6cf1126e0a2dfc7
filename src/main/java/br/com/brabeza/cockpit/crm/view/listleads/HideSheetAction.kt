/*
 * Closes the sheet by writing false into the shared Compose state, so everything reading that
 * state recomposes and stops showing the sheet.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.MutableState

/**
     * Define a visibilidade do BottomSheet como false (invisível)
     * Chamado dentro de lambda de onClick do botão secundário do BottomSheet
     */
    class HideSheetAction(val state: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            state.value = false
        }
    }
