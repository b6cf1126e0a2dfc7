/*
 * Persists a WireframeGroup's name and shotlistId as a wireframe_group row owned by a user_account
 * row, and removes it when that account is deleted. Its wireframes and models live in child tables
 * keyed by this row's id.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup

@Entity(
        tableName = "wireframe_group",
        foreignKeys = [
            ForeignKey(entity = UserAccountEntity::class,
                    parentColumns = ["id"], childColumns = ["accountId"],
                    onDelete = ForeignKey.CASCADE)
        ]
)
data class WireframeGroupEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        @ColumnInfo(index = true)
        val accountId: Long,
        val groupName: String?,
        val shotlistId: Int = -1
) {
    companion object {
        /**
         * Only the name and shotlistId are written, with id 0 for Room to generate. Wireframes and
         * models are stored separately against the resulting id.
         */
        fun from(wfGroup: WireframeGroup, accountId: Long, shotlistId: Int): WireframeGroupEntity {
            return WireframeGroupEntity(
                    id = 0,
                    accountId = accountId,
                    groupName = wfGroup.groupName,
                    shotlistId = shotlistId
            )
        }

        /**
         * A shallow check: equal sizes, and for each key of wgDbs the same groupName and the same
         * counts of wireframes and models in wgs. The entries inside those lists are not compared.
         */
        fun wireframeGroupsEqual(wgDbs: Map<String, WireframeGroup?>, wgs: Map<String, WireframeGroup?>?): Boolean {
            // A null wgs is always unequal, even when wgDbs is empty.
            if (wgs == null || wgDbs.size != wgs.size)
                return false
            wgDbs.forEach { (key, value) ->
                val rhs = wgs[key]
                // A key missing from wgs reads as null, so it matches only a null entry. For
                // example, stored groups with 3 and 4 wireframes return false.
                if (value?.groupName != rhs?.groupName
                        || value?.wireframes?.size != rhs?.wireframes?.size
                        || value?.models?.size != rhs?.models?.size) {
                    return false
                }
            }
            return true
        }
    }
}
