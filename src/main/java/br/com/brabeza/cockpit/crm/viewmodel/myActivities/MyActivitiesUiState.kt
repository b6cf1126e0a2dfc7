/*
 * Closed set of screen states for the activities list. Empty and Unauthorized carry no error.
 * ListSchedule holds the day list with a loading flag, and Reload carries only error and loading,
 * with no schedules.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos

import br.com.brabeza.cockpit.core.base.BaseUiState
import br.com.brabeza.cockpit.crm.domain.myactivities.AgendamentosDia

sealed interface MyActivitiesUiState : BaseUiState {
    data object Empty : MyActivitiesUiState {
        override val error: String?
            get() = null
    }
    data class ListSchedule(
        val agendamentos: ArrayList<Agendamentos>,
        override val error: String?,
        val loading: Boolean,
    ) : MyActivitiesUiState
    /**
     * Unlike ListSchedule, this state has no schedule list at all.
     */
    data class Reload(
        override val error: String?,
        val loading: Boolean
    ) :
        MyActivitiesUiState

    data object Unauthorized : MyActivitiesUiState {
        override val error: String?
            get() = null
    }
}
