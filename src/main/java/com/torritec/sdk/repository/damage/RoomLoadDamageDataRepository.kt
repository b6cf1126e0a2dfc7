/*
 * Reads the hotspot regions, locations, severities and types for one language from the app
 * database, and wraps each mapped list in Data.Success. Each loader runs its query on the IO
 * dispatcher, so callers need not switch threads first.
 */
package com.torritec.sdk.repository.damage

import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.roomdb.AppDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomLoadDamageDataRepository(
    private val dbProvider: DbProvider
) : LoadDamageDataRepository {

    /**
     * The database is fetched on first use rather than at construction, then shared by all four
     * loaders; Kotlin's default lazy is synchronized, so concurrent first calls get one instance.
     */
    private val db: AppDb by lazy { dbProvider.getAppDb() }

    /**
     * If no rows match lang, the result is still Success with an empty list; a failing query
     * throws rather than returning a failure Data.
     */
    override suspend fun loadHotspotRegions(lang: String): Data<List<HotspotRegion>> =
        withContext(Dispatchers.IO) {
            val regions = db.damageHotspotDao().selectAllByLang(lang).map { it.toHotspot() }
            Data.Success(regions)
        }

    override suspend fun loadLocations(lang: String): Data<List<Location>> =
        withContext(Dispatchers.IO) {
            val locations = db.damageLocationDao().selectAllByLang(lang).map { it.toLocation() }
            Data.Success(locations)
        }

    override suspend fun loadSeverities(lang: String): Data<List<Severity>> =
        withContext(Dispatchers.IO) {
            val severities = db.damageSeverityDao().selectAllByLang(lang).map { it.toSeverity() }
            Data.Success(severities)
        }

    override suspend fun loadTypes(lang: String): Data<List<Type>> =
        withContext(Dispatchers.IO) {
            val types = db.damageTypeDao().selectAllByLang(lang).map { it.toType() }
            Data.Success(types)
        }
}
