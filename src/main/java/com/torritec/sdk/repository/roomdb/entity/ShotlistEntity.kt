/*
 * Maps a ShotList to a shotlist table row for one account, with indices on account_id and
 * shotlist_name for lookups by those columns.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torritec.sdk.data.ShotList

@Entity(
    tableName = "shotlist",
    indices = [Index("account_id"), Index("shotlist_name")]
)
data class ShotlistEntity(
    @field:PrimaryKey(autoGenerate = true) val idKey: Long = 0,
    @field:ColumnInfo(name = "account_id") val accountId: Long,
    @field:ColumnInfo(name = "shotlist_name") val name: String,
    @field:ColumnInfo(name = "shotlist_id") val id: String,
    @field:ColumnInfo(name = "is_default") val isDefault: Boolean = false)
{
    companion object {
        /**
         * Copies name, id and isDefault, and the idKey of 0 lets Room assign the row key on
         * insert.
         */
        fun from(shotlist: ShotList, accountId: Long) = ShotlistEntity(
            0,
            accountId,
            shotlist.name,
            shotlist.id,
            shotlist.isDefault
        )
    }
}
