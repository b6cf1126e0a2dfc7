/*
 * Caches the vehicle brands for one type and decides when to reload them from the brand endpoint.
 * The class plugs into NetworkBoundResource through its hooks. shouldFetch weighs the stored list
 * against the single "BrandModel" timestamp in the cache table. processResponse turns each
 * response item into a model tagged with type. saveCallResult replaces the stored rows and then
 * writes a new timestamp. loadFromDb reads the brands back for the same type.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.BrandModel
import br.com.brabeza.cockpit.datastock.models.BrandResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import org.apache.commons.lang3.text.WordUtils

class BrandsResource(
    val repository: AddVehicleRepository,
    val refresh: Boolean = false,
    val type: Long,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<BrandModel>, BaseResponseModel<List<BrandResponse>>, StockErrorModel>(
    dispatcher
) {

    override fun createCall() = repository.addVehicleService.getBrands(type)

    /**
     * Returns true when there is no timestamp, when the stored list is null or empty, when refresh
     * is set, or when the timestamp is more than ten whole days old.
     */
    override suspend fun shouldFetch(data: List<BrandModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntitySuspend("BrandModel")

        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // Counts whole days with integer division of the millisecond gap. A gap of 10 days and
            // 23 hours gives 10 and still counts as fresh; a gap of 11 days gives 11 and triggers
            // a fetch. Every type shares the one timestamp, so saving one type also marks the
            // others as fresh.
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty() && !refresh) {
                return false
            } else {
                return true
            }
        }
    }

    override suspend fun saveCallResult(items: List<BrandModel>) {
        // An empty result returns before the delete, so the stored rows and the old timestamp both
        // stay as they were.
        if (items.isNullOrEmpty())
            return

        repository.vehicleItemsCacheDao.deleteAllBrandModel()
        // The map changes each object in place and returns it. For example, "ALFA ROMEO" is
        // lowercased to "alfa romeo" and then capitalized word by word to "Alfa Romeo".
        repository.vehicleItemsCacheDao.insertBrandModel(items.map {
            it.description = WordUtils.capitalize(it.description.lowercase(Locale.getDefault()))
            it
        })
        // The timestamp is written only after the rows have been inserted.
        repository.cacheDao.insertCacheEntitySuspend(
            CacheModel(
                name = "BrandModel",
                date = Date()
            )
        )
    }

    override suspend fun loadFromDb(): List<BrandModel>? {
        return repository.vehicleItemsCacheDao.getAllBrands(type)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<List<BrandResponse>>, StockErrorModel>): List<BrandModel> {
        return response.body.data.map {
            it.convertModel(type)
        }
    }

}
