/*
 * Closes the dropdown by clearing its state, then passes the captured schedule to
 * onDeleteSchedule.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import kotlin.jvm.functions.Function0

internal class CloseMenuAndDeleteLambda(
    private val onDeleteSchedule: (Agendamentos) -> Unit,
    private val schedule: Agendamentos,
    private val showDropDownMenu: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The flag is cleared before the callback runs, so the callback already reads the menu as
        // closed.
        showDropDownMenu.value = false
        onDeleteSchedule.invoke(schedule)
    }
}
