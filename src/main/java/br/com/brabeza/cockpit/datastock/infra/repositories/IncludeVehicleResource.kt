/*
 * Sends a new vehicle to the service and, once it succeeds, clears the local vehicle table; it
 * never reads the database and always calls the network.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.request.VehicleModelRequest
import br.com.brabeza.network.utils.ApiSuccessResponse

class IncludeVehicleResource(
    val repository: VehicleRepository,
    val vehicleModel: VehicleModelRequest,
    appExecutors: AppExecutors
) : NetworkBoundResourceLiveData<VehicleModel, BaseResponseModel<VehicleModel>, StockErrorModel>(appExecutors) {
    override fun createCall() = repository.vehicleService.includeVehicle(vehicleModel)

    override fun loadFromDb(): LiveData<VehicleModel>? = null

    /**
     * Unchecked cast to a BaseResponseModel of VehicleModel; the unwrapped data is what reaches
     * saveCallResult.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<VehicleModel>, StockErrorModel>) = response.body.data

    override fun shouldFetch(data: VehicleModel?) = true

    /**
     * The returned vehicle is not stored; all cached rows are deleted instead.
     */
    override fun saveCallResult(data: VehicleModel?) {
        val item = data as VehicleModel
        repository.vehicleDao.deleteAllVehicleModel()
    }
}
