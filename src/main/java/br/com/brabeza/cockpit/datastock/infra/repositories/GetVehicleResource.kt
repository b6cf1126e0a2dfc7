/*
 * Loads one vehicle as a coroutine NetworkBoundResource that reads either the local-draft or the
 * synced table, chosen by isLocal. The remote call is keyed by vehicleId, while the database reads
 * use the shared id ref; in local mode saveCallResult overwrites that ref with the key returned by
 * the insert, so the caller holding the same Ref sees the new row id.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher

class GetVehicleResource(
    private val isLocal: Boolean,
    val repository: VehicleRepository,
    val id: Ref.ObjectRef<Long?>,
    val vehicleId: Long?,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<VehicleModel?, BaseResponseModel<VehicleModel>, StockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<BaseResponseModel<VehicleModel>, StockErrorModel> =
        repository.vehicleService.getVehicle(vehicleId)

    override suspend fun loadFromDb(): VehicleModel? {
        if (isLocal) return repository.vehicleDao.getVehicleEntityByIdLocal(id.element)
        return repository.vehicleDao.getVehicleEntityById(id.element)
    }

    /**
     * Each photo URL is rebuilt with the build constants before the item is returned; a null photo
     * list stays null.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<VehicleModel>, StockErrorModel>): VehicleModel? {
        return response.body.data?.also { item ->
            item.photos = item.photos
                ?.map {
                    it.formatUrl(repository.buildConstants)
                }?.toMutableList()
        }
    }

    override suspend fun saveCallResult(item: VehicleModel?) {
        if (isLocal) id.element = repository.vehicleDao.insertOrUpdateSuspend(item as VehicleModel, isLocal)
    }

    /**
     * Fetches when nothing is cached or when not local: with isLocal true and a cached row the
     * network is skipped, with isLocal false it always fetches.
     */
    override suspend fun shouldFetch(data: VehicleModel?) =
        data == null || !isLocal

}
