/*
 * Room access to the shotlist_wireframe_group table, scoped by account id, with
 * replace-on-conflict inserts and per-account delete. Reads return WireframeGroupWithData. A
 * helper turns them into one domain WireframeGroup per shotlist.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupEntity
import com.torritec.sdk.repository.roomdb.entity.complex.WireframeGroupWithData

@Dao
interface WireframeGroupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: WireframeGroupEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<WireframeGroupEntity>)

    /**
     * Transaction keeps this query and any follow-up queries that fill WireframeGroupWithData in
     * one consistent snapshot.
     */
    @Query("SELECT * FROM shotlist_wireframe_group WHERE account_id = :accountId")
    @Transaction
    fun findAllByAccountId(accountId: Long): List<WireframeGroupWithData>

    @Query("DELETE FROM shotlist_wireframe_group WHERE account_id = :accountId")
    fun deleteByAccountId(accountId: Long)

    /**
     * associateBy keys each group by its shotlistId as text. If two groups share a shotlist, the
     * later one in query order wins. For example, groups g1 and g2, both on shotlist 4, yield
     * {"4": g2}.
     */
    fun getShotlistToWireframeGroupMap(accountId: Long): Map<String, WireframeGroup> {
        return findAllByAccountId(accountId)
            .associateBy(
                { it.wireframeGroup.shotlistId.toString() },
                { it.toWireframeGroup() }
            )
    }
}
