/*
 * Room DAO for cached exterior wireframe rows per user account. A default method regroups these
 * rows into lists of wireframes keyed by shotlist.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torritec.sdk.data.api.response.wireframes.ExteriorWireframe
import com.torritec.sdk.repository.roomdb.entity.ExteriorWireframeEntity

@Dao
internal interface ExteriorWireframeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(exteriorWireframeEntity: ExteriorWireframeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(exteriorWireframeEntityList: List<ExteriorWireframeEntity>)

    @Query("SELECT * FROM wireframe_registry_table WHERE userAccountId = :accountId")
    fun findAllByAccountId(accountId: Long): List<ExteriorWireframeEntity>

    @Query("DELETE FROM wireframe_registry_table WHERE userAccountId = :accountId")
    fun deleteByAccountId(accountId: Long)

    /**
     * Rows are first grouped by the pair (shotlistId as a string, exteriorSubset), collecting
     * wireframe names for each pair. Each group becomes an ExteriorWireframe, and the results are
     * grouped again by shotlist. For example, rows (5,A,w1), (5,A,w2) and (5,B,w3) give "5" mapped
     * to [ExteriorWireframe(A,[w1,w2]), ExteriorWireframe(B,[w3])]. An account with no rows gives
     * an empty map.
     */
    fun getShotlistToExteriorWireframeMap(accountId: Long): Map<String, List<ExteriorWireframe>> {
        return findAllByAccountId(accountId).groupBy({
            it.shotlistId.toString() to it.exteriorSubset
        }, {
            it.wireframeName
        }).map {
            it.key.first to ExteriorWireframe(it.key.second, it.value)
        }.groupBy({
            it.first
        }, {
            it.second
        })
    }
}
