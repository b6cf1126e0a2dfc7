/*
 * Stores each Long it is called with into the given MutableLongState.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.MutableLongState

internal class ClosingSaleTimeSetter(
    private val state: MutableLongState,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        state.longValue = value
    }
}
