/*
 * Stores each exterior wireframe name as its own row, with its subset, its position in that subset
 * and its shotlist. from builds one row per position, and exteriorWireframesEqual checks cached
 * groups against fetched ones.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torritec.sdk.data.api.response.wireframes.ExteriorWireframe

@Entity(indices = [Index(value =["accountId","shotlistId"], name = "index_wireframes_shotlist_id")])
data class ExteriorWireframeEntity(@PrimaryKey(autoGenerate = true) val id: Long = 0,
                                    val accountId: Long,
                                    val exteriorSubset: String,
                                    val subsetIndex: Int,
                                    val wireframeName: String,
                                    val shotlistId: Int = -1) {
    companion object {
        /**
         * Keys and each key's wireframes, names included, are compared: front [w1, w2] does not
         * match front [x, y]. A null fetched map or a missing key gives false.
         */
        fun exteriorWireframesEqual(wireframesDb: Map<String, List<ExteriorWireframe>>, wireframes: Map<String, List<ExteriorWireframe>>?): Boolean {
            return wireframes?.let {
                (wireframesDb.size == wireframes.size) && wireframesDb.all {
                    wireframes[it.key]?.let { wfEntity ->
                        (it.value == wfEntity)
                    } ?: false
                }
            } ?: false
        }

        /**
         * sublistIndex must be a valid index into wireframes, or the lookup throws.
         */
        fun from(exteriorWireframe: ExteriorWireframe, accountId: Long, shotlistId: Int, sublistIndex: Int): ExteriorWireframeEntity {
            return ExteriorWireframeEntity(
                accountId = accountId,
                exteriorSubset = exteriorWireframe.exteriorSubset,
                wireframeName = exteriorWireframe.wireframes[sublistIndex],
                subsetIndex = sublistIndex,
                shotlistId = shotlistId
            )
        }
    }
}
