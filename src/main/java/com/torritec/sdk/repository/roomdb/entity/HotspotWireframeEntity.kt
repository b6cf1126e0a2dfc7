/*
 * Maps hotspot-to-wireframe pairs between API objects and rows of the hotspot_wireframe table,
 * with each row tagged by an account and a shotlist. It also tests whether two grouped sets of
 * pairs match in shape. from builds a row with id 0 so Room assigns the key on insert, and
 * toHotspotWireframe turns a row back into the API object.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torritec.sdk.data.api.response.wireframes.HotspotWireframe
import com.torritec.sdk.data.api.response.wireframes.WireframeType

@Entity(
    tableName = "hotspot_wireframe",
    indices = [Index("account_id"), Index("shotlist_id")]
)
data class HotspotWireframeEntity(
    @field:PrimaryKey(autoGenerate = true) val id: Long = 0,
    @field:ColumnInfo(name = "account_id") val accountId: Long,
    @field:ColumnInfo(name = "hotspot") val hotspotName: String,
    @field:ColumnInfo(name = "wireframe") val wireframeName: String,
    @field:ColumnInfo(name = "shotlist_id") val shotlistId: Int = -1,
    @field:ColumnInfo(name = "wireframe_type") val type: Int?)
{
    companion object {
        /**
         * A null type is stored as null, so it reads back as null.
         * Stored values are enum ordinals, so reordering WireframeType changes the
         * meaning of existing rows.
         */
        fun from(hsWireframe: HotspotWireframe, accountId: Long, shotlistId: Int, type: WireframeType?) =
            HotspotWireframeEntity(
                0,
                accountId,
                hsWireframe.hotspotName,
                hsWireframe.wireframeName,
                shotlistId,
                type?.ordinal
            )

        /**
         * Matches only on shape: both maps need the same number of hotspot keys, and each key of
         * hswDb needs a list of equal length in hswAccount. List elements are not compared, and a
         * null hswAccount never matches.
         */
        fun hotspotWireframesEqual(
            hswDb: Map<String, List<HotspotWireframe>>,
            hswAccount: Map<String, List<HotspotWireframe>>?
        ): Boolean {
            if (hswAccount == null || hswAccount.size != hswDb.size) {
                return false
            }
            for((hsName, wfList) in hswDb) {
                val accountWireframeList = hswAccount[hsName]
                if (accountWireframeList == null || accountWireframeList.size != wfList.size) {
                    return false
                }
            }
            return true
        }
    }

    fun toHotspotWireframe() = HotspotWireframe(
        hotspotName,
        wireframeName,
        if (type == null) null else WireframeType.values()[type])
}
