/*
 * Turns the two-argument check callback into a one-argument Boolean callback by pairing each
 * checked value with the captured schedule.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import kotlin.jvm.functions.Function1

internal class ScheduleCheckedLambda(
    private val onCheckSchedule: (Agendamentos, Boolean) -> Unit,
    private val schedule: Agendamentos,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        return onCheckSchedule.invoke(schedule, checked)
    }
}
