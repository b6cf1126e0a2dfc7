/*
 * Supplies channel logo and icon data through a NetworkBoundResource whose overrides read stored
 * channels from ChannelDao and request fresh ones from ChannelService. A successful response is
 * mapped to logo models, replaces every stored channel, and stamps a cache record under a fixed
 * name, and that record's date decides whether the next call fetches again.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.infra.dao.CacheDao
import br.com.brabeza.cockpit.datastock.infra.dao.ChannelDao
import br.com.brabeza.cockpit.datastock.infra.services.ChannelService
import br.com.brabeza.cockpit.datastock.models.ChannelLogoModel
import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Date
import javax.inject.Inject

class ChannelRepository @Inject constructor(
    private val channelService: ChannelService,
    private val channelDao: ChannelDao,
    private val cacheDao: CacheDao,
    appExecutors: AppExecutors,
    private val dispatcher: CoroutineDispatcher
 ) {

    /**
     * Each call builds a new resource object, so callers share only the DAOs and service, not any
     * in-memory state.
     */
    suspend fun getChannelsImages() =
     object : NetworkBoundResource<List<ChannelLogoModel>, BaseResponseModel<ChannelsModel>, StockErrorModel>(dispatcher) {
         override fun createCall(): ApiResponse<BaseResponseModel<ChannelsModel>, StockErrorModel> {
             return channelService.getChannels(true)
         }

         override suspend fun loadFromDb(): List<ChannelLogoModel> {
             return channelDao.getChannels()
         }

         override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<ChannelsModel>, StockErrorModel>): List<ChannelLogoModel> {
             // Keeps only the id, icon URL and logo URL of each channel, in response order.
             return response.body.data.channels.map {
                 ChannelLogoModel(it.channelId,it.iconUrl,it.logoUrl)
             }
         }

         override suspend fun saveCallResult(item: List<ChannelLogoModel>) {
             // Clearing first means channels missing from the new response do not remain stored.
             channelDao.deleteAllChannels()
             channelDao.insertChannelsEntity(item)
             // This name must match the key read in shouldFetch, or no cache record is found and
             // every call fetches.
             cacheDao.insertCacheEntitySuspend(CacheModel(
                 name = "ChannelLogoModel",
                 date = Date()
             ))

         }

         override suspend fun shouldFetch(data: List<ChannelLogoModel>?): Boolean {

             val model = cacheDao.getCacheEntitySuspend("ChannelLogoModel")

             // Fetch again unless the cached data exists and is at most one day old
             return model?.let {
                 // Integer division truncates to whole days: 47 hours gives 169200000 / 86400000 =
                 // 1, so data just under two days old still passes the check.
                 val diff = (Date().time - it.date.time)/(24*60*60*1000)

                 // Fetching is skipped only when the data is both recent and non-null, and an
                 // empty list counts as non-null; with no cache record the result is true.
                 !((diff <= 1) && (data != null))
                 }
                 ?: true
         }
     }.asFlow()
}
