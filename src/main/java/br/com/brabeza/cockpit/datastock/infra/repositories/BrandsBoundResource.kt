/*
 * Loads the brand list for a vehicle type. Cached rows are used, and are refreshed from the brands
 * endpoint when the cache is stale, forced or empty. The overrides plug into NetworkBoundResource:
 * shouldFetch checks a cache timestamp, createCall and processResponse turn the reply into models,
 * and saveCallResult replaces the rows and then stamps the cache.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.BrandModel
import br.com.brabeza.cockpit.datastock.models.BrandResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import org.apache.commons.lang3.text.WordUtils

class BrandsBoundResource(
    private val repository: AddVehicleRepository,
    private val refresh: Boolean,
    private val type: Long,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<MutableList<BrandModel>, BaseResponseModel<List<BrandResponse>>, StockErrorModel>(dispatcher) {

    override suspend fun shouldFetch(data: MutableList<BrandModel>?): Boolean {
        // One stamp named BrandModel serves every type, so saving brands for any type restarts the
        // ten-day window for all types.
        val currentTime = repository.cacheDao.getCacheEntitySuspend("BrandModel")
        return if (currentTime != null) {
            val diffInDays = Utils.differenceInDaysBetweenDates(currentTime.date, Date())
            // For example, a stamp 12 days old gives 12 > 10, so a fetch happens; at exactly 10
            // days only refresh or an empty cache triggers one.
            diffInDays > 10L || refresh || data.isNullOrEmpty()
        } else {
            true
        }
    }

    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<List<BrandResponse>>, StockErrorModel>): MutableList<BrandModel> {
        val responseBody = response.body
        return responseBody.data.map { it.convertModel(type) }.toMutableList()
    }

    override fun createCall(): ApiResponse<BaseResponseModel<List<BrandResponse>>, StockErrorModel> = repository.addVehicleService.getBrands(type)

    override suspend fun loadFromDb(): MutableList<BrandModel> = repository.vehicleItemsCacheDao.getAllBrands(type).toMutableList()

    override suspend fun saveCallResult(item: MutableList<BrandModel>) {
        // An empty response leaves the old rows and the old stamp untouched.
        if (item.isNotEmpty()) {
            repository.vehicleItemsCacheDao.deleteAllBrandModel()

            item.forEach {
                // Descriptions are lowercased and then word-capitalized before storage, so "LAND
                // ROVER" becomes "Land Rover".
                it.description = WordUtils.capitalize(it.description.lowercase(Locale.getDefault()))
            }

            repository.vehicleItemsCacheDao.insertBrandModel(item)

            // The stamp is written only after the insert, so if the insert throws, the previous
            // cache age is kept.
            repository.cacheDao.insertCacheEntitySuspend(
                cacheModel = CacheModel(name = "BrandModel", date = Date())
            )
        }
    }
}
