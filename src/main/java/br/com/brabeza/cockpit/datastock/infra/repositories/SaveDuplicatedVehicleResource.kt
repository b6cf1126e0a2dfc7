/*
 * Posts a Duplicate payload for one vehicle id through the add-vehicle service, with no database
 * step; the response body is unwrapped as a BaseResponseModel holding a String, and its data,
 * possibly null, is the result.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.db.Duplicate
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class SaveDuplicatedVehicleResource(
    val repository: VehicleRepository,
    val vehicleId: Long,
    val duplicate: Duplicate,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<String?, BaseResponseModel<String>, StockErrorModel>(dispatcher) {
    override fun createCall() =
        repository.vehicleService.saveDuplicatedVehicle(vehicleId, duplicate)

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<String>, StockErrorModel>) = response.body.data
}
