/*
 * Toggles a Compose boolean state, and the write causes recomposition of the composables that read
 * it.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.MutableState

// Flips the captured boolean state.
private class LeadQualificationCardExpandToggle(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Two calls restore the original value: false, then true, then false.
        state.value = !state.value
    }
}
