/*
 * Looks up a vehicle by plate: createCall asks the service for that plate, and processResponse
 * hands back the response's data. No database or fetch-policy hooks are overridden here.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.SearchPlateResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("UNCHECKED_CAST")
class VehiclePlateResource(
    private val repository: AddVehicleRepository,
    private val plate: String,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<SearchPlateResponse, BaseResponseModel<SearchPlateResponse>, StockErrorModel>(dispatcher) {

    override fun createCall(): ApiResponse<BaseResponseModel<SearchPlateResponse>, StockErrorModel> {
        return repository.addVehicleService.getVehicleByPlate(plate)
    }

    /**
     * The data is returned as received, with no mapping.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<SearchPlateResponse>, StockErrorModel>): SearchPlateResponse {
        return response.body.data
    }
}
