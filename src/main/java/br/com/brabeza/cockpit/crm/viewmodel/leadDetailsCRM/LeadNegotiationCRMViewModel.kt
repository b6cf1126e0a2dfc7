/*
 * Drives a lead's negotiation screen by changing the negotiation's main vehicle along with the
 * lead status, and by loading the vehicles of interest. Each emission from the interactor's flows
 * is folded into the shared LeadNegotiationViewModelState through updateState. Both jobs run in
 * viewModelScope, so they are cancelled with the ViewModel. Both write the same loading and error
 * fields, so the latest emission from either job decides what the screen shows.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import androidx.lifecycle.viewModelScope

import br.com.brabeza.cockpit.core.base.BaseTypedViewModel
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel
import br.com.brabeza.cockpit.core.utils.extensions.textWithMask
import br.com.brabeza.cockpit.core.utils.extensions.whenSuccess
import br.com.brabeza.cockpit.crm.domain.leadDetail.NegotiationStatusResponseModel
import br.com.brabeza.cockpit.crm.interactor.CrmInteractor
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class LeadNegotiationCRMViewModel @Inject constructor(
    private val crmInteractor: CrmInteractor
) : BaseTypedViewModel<LeadNegotiationViewModelState, LeadNegotiationUiState>(
    LeadNegotiationViewModelState()
) {
    fun changeMainVehicle(idVeiculoNovo: Long, idNegociacao: Int, statusList: HashMap<String, Any?>) {
        viewModelScope.launch {
            crmInteractor
                .changeMainVehicle(idVeiculoNovo, idNegociacao)
                .whenSuccess(crmInteractor.changeLeadStatus(statusList)) {
                    it
                }.collect { (main, status) ->
                    val statusResponse = Gson().fromJson(status?.data, NegotiationStatusResponseModel::class.java)
                    updateState {
                        copy(
                            negotiationStatus = statusResponse?.getStatus(),
                            loading = main.status == Status.LOADING || status?.status == Status.LOADING,
                            error = (main.error as LegacyStockErrorModel?)?.message
                                ?: (status?.error as StockErrorModel?)?.data?.message
                        )
                    }
                }
        }
    }

    fun getVehiclesOfInterest(idNegociacao: Int) {
        viewModelScope.launch {
            crmInteractor.getVehiclesOfInterest(idNegociacao).collect { result ->
                var vehicleListData = mutableListOf<VehicleContentUIModel>()

                // A missing stock id or mileage becomes 0, and a null plate stays null instead of
                // being masked. For brand Fiat, model Uno and years 2019 and 2020, the title is
                // "Fiat Uno" and the year text is "2019/2020".
                result.data?.forEach { vehicle ->
                    vehicleListData.add(
                        VehicleContentUIModel(
                            id = vehicle.vehicleIdStock ?: 0L,
                            title = "${vehicle.brand} ${vehicle.model}",
                            photo = vehicle.imageAddress,
                            year = "${vehicle.yearOfManufacture}/${vehicle.modelYear}",
                            plate = vehicle.plate?.textWithMask("AAA-9*99"),
                            version = vehicle.version,
                            mileage = vehicle.mileage ?: 0L
                        )
                    )
                }

                // The list is rebuilt on every emission, so an emission with null data, such as a
                // loading one, replaces the shown list with an empty one.
                updateState {
                    copy(
                        vehicleList = vehicleListData,
                        loading = result.status == Status.LOADING,
                        error = (result.error as StockErrorModel?)?.data?.message
                    )
                }

            }
        }
    }
}
