/*
 * Writes, deletes and reads an account's additional_video_info rows through the write and select
 * helpers, which bind Kotlin values as SQL parameters.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.repository.roomdb.entity.AdditionalVideoInfoEntity

/** What Room's processor writes for [AdditionalVideoInfoDao] (no processor runs in this build), over AppDb_Impl's tables. */
class AdditionalVideoInfoDao_Impl(private val __db: RoomDatabase) : AdditionalVideoInfoDao {
    /**
     * The list is written in one transaction, so a row that throws leaves none of the list stored;
     * an empty list writes nothing.
     */
    override fun insertAll(entities: List<AdditionalVideoInfoEntity>) = __db.runInTransaction {
        entities.forEach {
            // nullif stores an id of 0 as NULL, and OR REPLACE overwrites a row whose key clashes
            // instead of failing.
            __db.write("INSERT OR REPLACE INTO `additional_video_info` (`id`,`account_id`,`name`,`display_name`) VALUES (nullif(?, 0),?,?,?)",
                it.id, it.accountId, it.name, it.displayName)
        }
    }

    override fun deleteByAccountId(accountId: Long) {
        __db.write("DELETE FROM additional_video_info WHERE account_id = ?", accountId)
    }

    override fun findAllByAccountId(accountId: Long): List<AdditionalVideoInfoEntity> =
        __db.select("SELECT * FROM additional_video_info WHERE account_id = ?", accountId, row = ::row)

    private fun row(c: Cursor) = AdditionalVideoInfoEntity(c.long("id")!!, c.long("account_id")!!, c.text("name"), c.text("display_name"))

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
