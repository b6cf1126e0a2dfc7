/*
 * Each call flips the captured Boolean state, so two calls restore its first value.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class ToggleBooleanStateLambda(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        state.value = !state.value
    }
}
