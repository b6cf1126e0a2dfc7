/*
 * Updates a vehicle on the server, addressed by the request's own id, and after success drops
 * every cached vehicle row.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.request.VehicleModelRequest
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class UpdateVehicleResource(val repository: VehicleRepository, val vehicleModel: VehicleModelRequest, dispatcher: CoroutineDispatcher): NetworkBoundResource<VehicleModel?, BaseResponseModel<VehicleModel>, StockErrorModel>(dispatcher) {
    override fun createCall() =
        repository.vehicleService.updateVehicle(vehicleModel.id, vehicleModel)

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<VehicleModel>, StockErrorModel>) =
        response.body.data

    /**
     * The returned object is ignored; clearing the whole table means the next read of any vehicle
     * must come from the service.
     */
    override suspend fun saveCallResult(item: VehicleModel?) {
        repository.vehicleDao.deleteAllVehicleModel()
    }
}
