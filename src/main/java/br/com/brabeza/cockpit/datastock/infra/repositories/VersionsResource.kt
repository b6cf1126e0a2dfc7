/*
 * Caches the versions of one model and year and decides when to reload them from the versions
 * endpoint. shouldFetch checks the stored list against the "VersionModel" timestamp of this model
 * and year. processResponse tags each response item with modelId. saveCallResult replaces only the
 * rows for this model and year, uppercasing their descriptions. loadFromDb reads the rows back by
 * modelId and year.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VersionModel
import br.com.brabeza.cockpit.datastock.models.VersionResponse
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher

class VersionsResource(
    val repository: AddVehicleRepository,
    val refresh: Boolean = false,
    val modelId: Long,
    val year: Long,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<List<VersionModel>, BaseResponseModel<List<VersionResponse>>, StockErrorModel>(
    dispatcher
) {

    override fun createCall() = repository.addVehicleService.getVersions(modelId, year)

    /**
     * Returns true when there is no timestamp, when the stored list for this model and year is
     * null or empty, when refresh is set, or when the timestamp is more than ten days old.
     */
    override suspend fun shouldFetch(data: List<VersionModel>?): Boolean {
        val cacheEntity = repository.cacheDao.getCacheEntitySuspend("VersionModel_${modelId}_$year")

        return if (cacheEntity == null) {
            true
        } else {
            val date = cacheEntity.date
            // Each model and year has its own timestamp. The gap is truncated to whole days before
            // the comparison with 10.
            val daysBetweenRequests =
                (Date().time - date.time) / (1000 * 60 * 60 * 24) // days between dates
            if (daysBetweenRequests <= 10 && !data.isNullOrEmpty() && !refresh) {
                return false
            } else {
                return true
            }
        }
    }

    override suspend fun saveCallResult(items: List<VersionModel>) {
        // An empty result returns early, so the rows for this model and year stay as they were.
        if (items.isNullOrEmpty())
            return

        // The delete passes both modelId and year, so versions of other models and years are kept.
        repository.vehicleItemsCacheDao.deleteAllVersionModelByModelYear(modelId, year)
        // Each description is uppercased in place. For example, "1.0 fire flex" becomes "1.0 FIRE
        // FLEX".
        repository.vehicleItemsCacheDao.insertVersionModel(items.map {
            it.description = it.description.uppercase(Locale.getDefault())
            it
        })
        repository.cacheDao.insertCacheEntitySuspend(
            CacheModel(
                name = "VersionModel_${modelId}_$year",
                date = Date()
            )
        )
    }

    override suspend fun loadFromDb(): List<VersionModel>? {
        return repository.vehicleItemsCacheDao.getAllVersions(modelId, year)
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<List<VersionResponse>>, StockErrorModel>): List<VersionModel> {
        // Each item is converted with modelId alone, and year is not passed to convertModel.
        return response.body.data.map {
            it.convertModel(modelId)
        }
    }

}
