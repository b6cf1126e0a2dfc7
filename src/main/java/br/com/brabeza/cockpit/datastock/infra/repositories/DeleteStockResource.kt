/*
 * Deletes a vehicle from stock on the server, then clears the local vehicle table, using the
 * LiveData-based NetworkBoundResource with no database read and a fetch on every run.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.legacy.GenericMessageResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

class DeleteStockResource(
    val repository: VehicleRepository,
    val vehicleId: Long,
    appExecutors: AppExecutors
) : NetworkBoundResourceLiveData<GenericMessageResponse, BaseResponseModel<GenericMessageResponse>, StockErrorModel>(appExecutors) {
    override fun createCall() = repository.vehicleService.deleteStock(vehicleId)

    override fun loadFromDb(): LiveData<GenericMessageResponse>? = null

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<GenericMessageResponse>, StockErrorModel>) =
        response.body.data

    /**
     * Any successful delete wipes every cached VehicleModel, not only this vehicle, so later reads
     * must come from the server; data must be a non-null GenericMessageResponse or the cast throws.
     */
    override fun saveCallResult(data: GenericMessageResponse?) {
        val item = data as GenericMessageResponse
        repository.vehicleDao.deleteAllVehicleModel()
    }

    override fun shouldFetch(data: GenericMessageResponse?) = true
}
