/*
 * Caches the vehicle models of one brand and decides when to reload them from the models endpoint.
 * shouldFetch checks the stored list against this brand's own "ModelVehicleModel" timestamp.
 * processResponse tags each response item with brandId. saveCallResult replaces only the rows for
 * brandId, normalizes the descriptions, and then stamps the save time. loadFromDb reads the rows
 * back by brandId.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.ModelVehicleModel
import br.com.brabeza.cockpit.datastock.models.ModelVehicleResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import org.apache.commons.lang3.text.WordUtils

class ModelsResource(
    val repository: AddVehicleRepository,
    val refresh: Boolean = false,
    val brandId: Long,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<ModelVehicleModel>, BaseResponseModel<List<ModelVehicleResponse>>, StockErrorModel>(dispatcher) {

    override fun createCall() = repository.addVehicleService.getModels(brandId)

    /**
     * Returns true when there is no timestamp, when this brand's stored list is empty or null,
     * when refresh is set, or when the timestamp is more than ten days old.
     */
    override suspend fun shouldFetch(data: List<ModelVehicleModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntitySuspend("ModelVehicleModel_$brandId")
        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // Each brand has its own timestamp, so saving brand 1 does not make brand 7's rows
            // look fresh. If brand 7 has no stored rows, it is fetched anyway because its list
            // is empty.
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty() && !refresh) {
                false
            } else {
                true
            }
        }
    }

    override suspend fun saveCallResult(items: List<ModelVehicleModel>) {
        // An empty result returns early, so this brand's stored rows survive.
        if (items.isNullOrEmpty())
            return

        // The delete passes brandId, so the rows of other brands are not touched.
        repository.vehicleItemsCacheDao.deleteAllModelVehicleByBrand(brandId)
        // The map changes each item in place. For example, "GRAND SIENA" is lowercased and then
        // capitalized word by word to "Grand Siena".
        repository.vehicleItemsCacheDao.insertModelVehicleModel(items.map {
            it.description = WordUtils.capitalize(it.description.lowercase(Locale.getDefault()))
            it
        })
        // The timestamp is written only after the new rows have been inserted.
        repository.cacheDao.insertCacheEntitySuspend(
            CacheModel(
                name = "ModelVehicleModel_$brandId",
                date = Date()
            )
        )
    }

    override suspend fun loadFromDb(): List<ModelVehicleModel>? {
        return repository.vehicleItemsCacheDao.getAllModels(brandId)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<List<ModelVehicleResponse>>, StockErrorModel>): List<ModelVehicleModel> {
        return response.body.data.map {
            it.convertModel(brandId)
        }
    }
}
