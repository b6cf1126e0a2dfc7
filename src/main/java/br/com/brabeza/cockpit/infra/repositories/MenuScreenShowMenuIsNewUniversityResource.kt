/*
 * Decides whether the "new university" menu flag is shown, using a remote-config boolean and a
 * dated cache entry. createCall wraps the config value in a successful response, and
 * processResponse turns it into a Boolean. saveCallResult records the time only when the flag is
 * true. loadFromDb reports whether such a record exists and is still recent.
 */
package br.com.brabeza.cockpit.infra.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.datastock.models.cache.CacheModel
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

class MenuScreenShowMenuIsNewUniversityResource(
    val repository: MenuScreenRepository,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<Boolean, Boolean, NetworkErrorModel>(dispatcher) {

    /**
     * Single cache key shared by saveCallResult and loadFromDb, so each save replaces the date
     * that the next load checks.
     */
    private val cacheConfigResourceKey = "FeatureFlagData"
    private val reloadTime = 15

    override fun createCall(): ApiResponse<Boolean, NetworkErrorModel> = ApiResponse.create(
        Response.success(repository.firebaseConfigsUtils.configBoolean("showMenuIsNewUniversity")),
        null
    )

    // The cached flag is valid for at most reloadTime days
    override suspend fun loadFromDb(): Boolean? {
        val cache = repository.cacheDao.getCacheEntitySuspend(entityName = cacheConfigResourceKey)
        return if (cache != null) {
            val current = Date()
            val previous = cache.date
            // The conversion truncates toward zero: 15 days and 23 hours becomes 15, so that entry
            // still counts as valid.
            val diff = TimeUnit.DAYS.convert(
                current.time - previous.time,
                TimeUnit.MILLISECONDS
            )

            // Example: an entry saved 10 days ago gives true, and one saved 16 days ago gives
            // false. A missing entry gives false.
            diff <= reloadTime
        } else false
    }

    /**
     * A null body is read as false, so the flag is off unless the config explicitly says true.
     */
    override fun processResponse(response: ApiSuccessResponse<Boolean, NetworkErrorModel>) = (response.body as Boolean?) ?: false

    override suspend fun saveCallResult(item: Boolean) {
        // A false flag writes nothing, so a previously stored date stays in place until it
        // expires.
        if (item) {
            repository.cacheDao.insertCacheEntitySuspend(
                CacheModel(
                    name = cacheConfigResourceKey,
                    date = Date()
                )
            )
        }
    }
}
