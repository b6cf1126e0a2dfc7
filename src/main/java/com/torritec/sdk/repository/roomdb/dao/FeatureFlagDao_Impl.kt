/*
 * Saves and looks up an account's feature flags by name. enabled goes in as 1 or 0 through write's
 * Boolean conversion.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.FeatureFlagEntity

/** What Room's processor writes for [FeatureFlagDao] (no processor runs in this build), over AppDb_Impl's tables. */
class FeatureFlagDao_Impl(private val __db: RoomDatabase) : FeatureFlagDao {
    override fun insert(feature: FeatureFlagEntity) {
        __db.write("INSERT OR REPLACE INTO `feature_flag` (`id`,`account_id`,`name`,`enabled`) VALUES (nullif(?, 0),?,?,?)",
            feature.id, feature.accountId, feature.name, feature.enabled)
    }

    /**
     * All flags go in one transaction, so an exception from any insert leaves none of them stored.
     */
    override fun insertAll(features: List<FeatureFlagEntity>) = __db.runInTransaction { features.forEach(::insert) }

    override fun deleteByAccountId(accountId: Long) {
        __db.write("DELETE FROM feature_flag WHERE account_id = ?", accountId)
    }

    /**
     * The first of any rows matching both account and name, or null when none do.
     */
    override fun findByAccountIdAndName(accountId: Long, name: String): FeatureFlagEntity? =
        __db.select("SELECT * FROM feature_flag WHERE account_id = ? AND name = ?", accountId, name, row = ::row).firstOrNull()

    override fun findAllByAccountId(accountId: Long): List<FeatureFlagEntity> =
        __db.select("SELECT * FROM feature_flag WHERE account_id = ?", accountId, row = ::row)

    /**
     * Only a stored 1 reads as enabled; NULL or any other number reads as false. The id columns
     * must not be NULL, or the !! throws.
     */
    private fun row(c: Cursor) = FeatureFlagEntity(c.long("id")!!, c.long("account_id")!!, c.text("name"), c.long("enabled") == 1L)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
