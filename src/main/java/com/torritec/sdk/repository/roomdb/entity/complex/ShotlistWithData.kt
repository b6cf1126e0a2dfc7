/*
 * Pairs a stored shotlist row with its hotspot rows, matched by shotListId, so it can be compared
 * with a ShotList or turned into one; shotlistsEqual applies the same check across whole lists.
 */
package com.torritec.sdk.repository.roomdb.entity.complex

import androidx.room.Embedded
import androidx.room.Relation
import com.torritec.sdk.data.ShotList
import com.torritec.sdk.repository.roomdb.entity.HotspotInfoEntity
import com.torritec.sdk.repository.roomdb.entity.ShotlistEntity

data class ShotlistWithData (
    @Embedded
    val shotlist: ShotlistEntity,

    @Relation(parentColumn = "id", entityColumn = "shotListId")
    val hotspotInfoList: List<HotspotInfoEntity>
){
    fun equalTo(list: ShotList?)=
        shotlist.id == list?.id &&
                shotlist.name == list?.name &&
                shotlist.isDefault == list?.isDefault &&
                hotspotInfoList == list?.hotspotInfos

    companion object {
        // Every stored shotlist must match the shotlist with the same id in the given list
        fun shotlistsEqual(dbShotlists: List<ShotlistWithData>, list: List<ShotList>?)
            = list!=null && dbShotlists.size == list.size && dbShotlists.all { dbShotlist ->
                list.firstOrNull { it.id == dbShotlist.shotlist.id }
                    .takeIf { dbShotlist.equalTo(it) } != null
            }
    }

    /**
     * Hotspot order is reset to list position, so three loaded hotspots get orders 0, 1 and 2.
     */
    fun toShotlist() = ShotList(
        shotlist.name,
        shotlist.id,
        shotlist.isDefault,
        hotspotInfoList.mapIndexed { index, it -> it.toHotspotInfo().copy(order = index) }
    )
}
