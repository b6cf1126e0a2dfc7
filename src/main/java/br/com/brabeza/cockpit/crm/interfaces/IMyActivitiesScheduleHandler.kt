/*
 * Callbacks a schedule list raises to open, edit, check or delete an Agendamentos entry, and to
 * report the list's scroll position.
 */
package br.com.brabeza.cockpit.crm.interfaces

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos

interface IMyActivitiesScheduleHandler {
    fun onOpenNegotiation(schedule: Agendamentos)
    fun onEditSchedule(schedule: Agendamentos)
    fun onCheckSchedule(checked: Boolean, schedule: Agendamentos)
    fun onDeleteSchedule(position: Int, schedule: Agendamentos)
    fun setItemScrollPosition(position: Int)
}
