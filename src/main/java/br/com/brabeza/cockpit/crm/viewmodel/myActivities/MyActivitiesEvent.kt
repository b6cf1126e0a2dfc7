package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import java.time.LocalDate

/** What the my-activities screen asks of its view model. */
sealed interface MyActivitiesEvent {
    /** Pull to refresh: reload the month of the shown date. */
    data class GetSchedules(val date: LocalDate) : MyActivitiesEvent
}
