/*
 * Flips a boolean Compose state and then runs a callback, combining both in one click handler.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.MutableState

// Flips the captured boolean state, then runs the action.
private class LeadQualificationCardToggleThenAction(private val action: () -> Unit, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The state is flipped before the action runs, so an action that reads the same state sees
        // the new value.
        state.value = !state.value
        action.invoke()
    }
}
