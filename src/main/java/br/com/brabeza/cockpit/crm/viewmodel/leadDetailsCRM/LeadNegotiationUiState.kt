/*
 * Defines the screen states, all of which expose an error message. Success also carries the
 * vehicle list and a loading flag. Reload carries only the error and loading, with no list.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import br.com.brabeza.cockpit.core.base.BaseUiState
import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel

sealed interface LeadNegotiationUiState : BaseUiState {

    override val error: String?

    data class Success(
        val vehicleList: List<VehicleContentUIModel>,
        override val error: String?,
        val loading: Boolean
    ) : LeadNegotiationUiState

    data class Reload(
        override val error: String?,
        val loading: Boolean
    ) : LeadNegotiationUiState
}
