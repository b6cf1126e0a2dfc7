/*
 * Replaces stored damage-tag reference data for one language, with one table each for hotspot
 * regions, locations, severities and types. Each save moves to the IO dispatcher, then in a single
 * Room transaction calls the DAO's deleteAllByLang(lang) and inserts the new items mapped through
 * each entity's from(). The lang argument only picks the rows to delete; inserted entities take
 * their values from the items alone.
 */
package com.torritec.sdk.repository.damage

import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type
import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.roomdb.AppDb
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageHotspotEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageLocationEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageSeverityEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageTypeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RoomSaveDamageDataRepository(private val dbProvider: DbProvider) :
    SaveDamageDataRepository {

    /**
     * Resolved on first use, so the provider is not asked for the database until the first save
     * runs.
     */
    private val db: AppDb by lazy { dbProvider.getAppDb() }

    override suspend fun saveHotspotRegions(hotspots: List<HotspotRegion>, lang: String) = withContext(Dispatchers.IO) {
        // Delete and insert commit together; if mapping or insertion throws, the delete rolls back
        // and the old rows stay.
        db.runInTransaction {
            db.damageHotspotDao().deleteAllByLang(lang)
            // An empty list leaves no rows behind, because the delete has already run.
            db.damageHotspotDao().insertAll(hotspots.map { DamageHotspotEntity.from(it) })
        }
    }

    override suspend fun saveLocations(locations: List<Location>, lang: String) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            db.damageLocationDao().deleteAllByLang(lang)
            db.damageLocationDao().insertAll(locations.map { DamageLocationEntity.from(it) })
        }
    }

    override suspend fun saveSeverities(severities: List<Severity>, lang: String) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            db.damageSeverityDao().deleteAllByLang(lang)
            db.damageSeverityDao().insertAll(severities.map { DamageSeverityEntity.from(it) })
        }
    }

    override suspend fun saveTypes(types: List<Type>, lang: String) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            db.damageTypeDao().deleteAllByLang(lang)
            db.damageTypeDao().insertAll(types.map { DamageTypeEntity.from(it) })
        }
    }
}
