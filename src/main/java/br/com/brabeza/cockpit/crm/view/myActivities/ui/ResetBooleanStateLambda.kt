/*
 * Sets the captured Boolean state to false on every call, so repeated calls change nothing.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class ResetBooleanStateLambda(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
