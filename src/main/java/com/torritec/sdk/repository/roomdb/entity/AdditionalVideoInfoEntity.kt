/*
 * Maps additional video info between its domain form and a Room row owned by a user account. Rows
 * are built with from and turned back with toAdditionalVideoInfo, and additionalVideoInfosEqual
 * compares a stored list with a fresh one, pairing entries by name and then comparing name and
 * displayName.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.torritec.sdk.data.AdditionalVideoInfo

/**
 * Deleting the owning account removes its rows.
 */
@Entity(
        tableName = "additional_video_infos_table",
        foreignKeys = [ForeignKey(
                entity = UserAccountEntity::class,
                parentColumns = ["id"],
                childColumns = ["accountId"],
                onDelete = ForeignKey.CASCADE
        )]
)
data class AdditionalVideoInfoEntity(
        @PrimaryKey(autoGenerate = true) val id: Long = 0L,
        @ColumnInfo(index = true) val accountId: Long,
        val name: String?,
        val displayName: String?
) {

    /**
     * A null other reads as null fields, so an entity whose name and displayName are both null
     * equals null.
     */
    fun equalTo(other: AdditionalVideoInfo?): Boolean =
            name == other?.name &&
                    displayName == other?.displayName

    fun toAdditionalVideoInfo(): AdditionalVideoInfo = AdditionalVideoInfo(
            name,
            displayName
    )

    companion object {
        fun additionalVideoInfosEqual(
                infosDb: List<AdditionalVideoInfoEntity>,
                infos: List<AdditionalVideoInfo>
        ): Boolean {
            if (infosDb.size != infos.size) {
                return false
            }
            for (infoDb in infosDb) {
                // Pairs with the first entry of the same name, so duplicates can pass: stored [a,
                // a] against [a, b] gives true.
                if (!infoDb.equalTo(infos.firstOrNull { it.name == infoDb.name })) {
                    return false
                }
            }
            return true
        }

        fun from(additionalVideoInfo: AdditionalVideoInfo, accountId: Long)
                : AdditionalVideoInfoEntity = AdditionalVideoInfoEntity(
                accountId = accountId,
                name = additionalVideoInfo.name,
                displayName = additionalVideoInfo.displayName
        )
    }
}
