/*
 * Holds the state the ViewModel mutates and maps it to a screen state. A null negotiationStatus
 * gives Success with the list. Once a status is set, the result is Reload, and the list is kept
 * here but left out of the screen state.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import br.com.brabeza.cockpit.core.base.BaseUiState
import br.com.brabeza.cockpit.core.base.BaseViewModelState
import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel

data class LeadNegotiationViewModelState(
    val vehicleList: List<VehicleContentUIModel>,
    val negotiationStatus: Int?,
    val loading: Boolean,
    val error: String?
) : BaseViewModelState<LeadNegotiationUiState>() {

    /**
     * Starts with an empty list, no status, not loading and no error.
     */
    constructor() : this(listOf(), null, false, null)

    override fun toUiState(): LeadNegotiationUiState = if (negotiationStatus == null) {
        LeadNegotiationUiState.Success(
            error = error,
            vehicleList = vehicleList,
            loading = loading
        )
    } else {
        LeadNegotiationUiState.Reload(
            error = error,
            loading = loading
        )
    }
}
