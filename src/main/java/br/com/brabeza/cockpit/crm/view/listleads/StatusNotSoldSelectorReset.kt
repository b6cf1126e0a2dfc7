/*
 * Sets the shared selector state to false, which replaces any status selection held there.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.MutableState

class StatusNotSoldSelectorReset(
    private val state: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
