/*
 * LiveData counterpart of the coroutine vehicle loader: it observes the local or synced table
 * chosen by isLocal, fetches by vehicleId from the service, formats photo URLs, and writes the
 * result back, storing the returned row key in the shared id ref.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlin.jvm.internal.Ref

class GetVehicleLiveDataResource(
    private val isLocal: Boolean,
    val repository: VehicleRepository,
    val id: Ref.ObjectRef<Long?>,
    val vehicleId: Long?,
    appExecutors: AppExecutors
): NetworkBoundResourceLiveData<VehicleModel?, BaseResponseModel<VehicleModel>, StockErrorModel>(appExecutors) {
    override fun createCall(): LiveData<ApiResponse<BaseResponseModel<VehicleModel>, StockErrorModel>> =
        repository.vehicleService.getVehicleLiveData(vehicleId)

    override fun loadFromDb(): LiveData<VehicleModel?> {
        return if(isLocal) {
            repository.vehicleDao.getVehicleEntityByIdLocalLiveData(id.element)
        } else {
            repository.vehicleDao.getVehicleEntityByIdLiveData(id.element)
        }
    }

    /**
     * Each photo URL is rebuilt with the build constants before saving; a null photo list stays
     * null.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<VehicleModel>, StockErrorModel>): VehicleModel? {
        return response.body.data?.also { item ->
            item.photos = item.photos
                ?.map {
                    it.formatUrl(repository.buildConstants)
                }?.toMutableList()
        }
    }

    /**
     * Saves in both modes, and the key returned by insertOrUpdate replaces id.element so later
     * database reads follow the stored row.
     */
    override fun saveCallResult(data: VehicleModel?) {
        id.element = repository.vehicleDao.insertOrUpdate(data as VehicleModel, isLocal)
    }

    /**
     * Unlike the coroutine loader, this fetches only when nothing is cached and isLocal is false;
     * with isLocal true the network is never called.
     */
    override fun shouldFetch(data: VehicleModel?) = data == null && !isLocal
}
