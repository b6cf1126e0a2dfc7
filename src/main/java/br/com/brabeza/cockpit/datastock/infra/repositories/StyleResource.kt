/*
 * Caches the body styles for one type and decides when to reload them from the additionals
 * endpoint. shouldFetch compares the stored list with the single "StyleModel" timestamp.
 * processResponse keeps the style section and tags each entry with type. saveCallResult replaces
 * the stored rows and then writes the timestamp. loadFromDb reads the styles back for the same
 * type.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.AdditionalsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.StyleModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher

class StyleResource(
    val repository: AddVehicleRepository,
    val refresh: Boolean = false,
    val type: Long,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<StyleModel>, BaseResponseModel<AdditionalsModel>, StockErrorModel>(dispatcher) {

    override fun createCall() = repository.addVehicleService.getAdditionals(type)

    /**
     * Returns true when there is no timestamp, when the stored list is null or empty, when refresh
     * is true, or when the timestamp is more than ten days old.
     */
    override suspend fun shouldFetch(data: List<StyleModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntitySuspend("StyleModel")
        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // The day count is truncated. A 10-day-and-12-hour gap gives 10 and uses the cache,
            // while an 11-day gap gives 11 and fetches. Every type shares the one timestamp.
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty() && !refresh) {
                false
            } else {
                true
            }
        }
    }

    override suspend fun saveCallResult(items: List<StyleModel>) {
        // An empty result returns before the delete, so nothing is cleared and the timestamp is
        // not renewed.
        if (items.isNullOrEmpty())
            return

        repository.vehicleItemsCacheDao.deleteAllStyleModel()
        repository.vehicleItemsCacheDao.insertStyleModel(items)
        repository.cacheDao.insertCacheEntitySuspend(
            CacheModel(
                name = "StyleModel",
                date = Date()
            )
        )
    }

    override suspend fun loadFromDb(): List<StyleModel>? {
        return repository.vehicleItemsCacheDao.getAllStyles(type)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<AdditionalsModel>, StockErrorModel>): List<StyleModel> {
        // A missing style section becomes an empty list, which saveCallResult then skips.
        return response.body.data.style?.map {
            it.convertToStyle(type)
        } ?: listOf()
    }

}
