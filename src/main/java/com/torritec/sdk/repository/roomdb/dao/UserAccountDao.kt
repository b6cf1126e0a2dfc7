/*
 * Room access to the useraccount table, whose email column holds encrypted text. Plain inserts
 * abort on conflict. The upsert helper matches an account by decrypting each stored email, then
 * either updates that row or inserts a new one.
 */
package com.torritec.sdk.repository.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.data.*
import com.torritec.sdk.repository.helper.Encryptor
import com.torritec.sdk.repository.roomdb.entity.UserAccountEntity

@Dao
interface UserAccountDao {
    /**
     * ABORT makes a key conflict throw instead of replacing, so an existing account is never
     * overwritten by accident.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(entity: UserAccountEntity): Long

    @Delete
    fun delete(entity: UserAccountEntity)

    @Update
    fun update(entity: UserAccountEntity)

    @Query("SELECT * FROM useraccount")
    fun selectAll(): List<UserAccountEntity>

    /**
     * With no ORDER BY, which row comes back when several exist is up to SQLite.
     */
    @Query("SELECT * FROM useraccount LIMIT 1")
    fun getAny(): UserAccountEntity?

    @Query("SELECT id FROM useraccount LIMIT 1")
    fun getUserAccountId(): Long?

    @Query("DELETE FROM useraccount")
    fun deleteAll()

    /**
     * Runs in one transaction. Because stored emails are encrypted, every row is decrypted and
     * compared exactly with the plain email. The first match gets the new entity's id copied in,
     * is updated, and its id is returned. With no match, the row is inserted and its new rowid is
     * returned. Cost grows with the number of stored accounts.
     */
    @Transaction
    fun upsert(account: UserAccount, encryptor: Encryptor): Long {
        val newUserAccountEntity = UserAccountEntity.from(account, encryptor)
        selectAll().forEach {
            if (account.email == encryptor.decrypt(it.email)) {
                newUserAccountEntity.also { entity ->
                    entity.id = it.id
                }
                update(newUserAccountEntity)
                return newUserAccountEntity.id
            }
        }
        return insert(newUserAccountEntity)
    }
}
