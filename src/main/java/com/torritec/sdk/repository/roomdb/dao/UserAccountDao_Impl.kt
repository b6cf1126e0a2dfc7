/*
 * Maps the user_account table to UserAccountEntity. Inserts and updates abort on a constraint
 * clash instead of replacing rows, every full-row read shares one cursor mapper, and upsert runs
 * the interface's own default logic inside a transaction, so its steps commit or roll back
 * together.
 */
package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.repository.roomdb.entity.UserAccountEntity
import com.torritec.sdk.repository.helper.Encryptor
import java.util.concurrent.Callable

/** What Room's processor writes for [UserAccountDao] (no processor runs in this build), over AppDb_Impl's tables. */
class UserAccountDao_Impl(private val __db: RoomDatabase) : UserAccountDao {
    /**
     * nullif turns an id of 0 into NULL so SQLite can assign one. OR ABORT makes a clash on a key
     * or unique column fail the statement and leave the table as it was.
     */
    override fun insert(entity: UserAccountEntity): Long =
        __db.write("INSERT OR ABORT INTO `user_account` (`id`,`email`,`password`,`token`,`token_update_time`,`shoot_walkaround`) VALUES (nullif(?, 0),?,?,?,?,?)",
            entity.id, entity.email, entity.password, entity.token, entity.tokenUpdateTime, entity.canShootWalkaround)

    /**
     * Matches on id alone; the entity's other fields play no part.
     */
    override fun delete(entity: UserAccountEntity) {
        __db.write("DELETE FROM `user_account` WHERE `id` = ?", entity.id)
    }

    /**
     * id is set to its own value, so the key never moves. With no row of that id nothing changes.
     */
    override fun update(entity: UserAccountEntity) {
        __db.write("UPDATE OR ABORT `user_account` SET `id` = ?,`email` = ?,`password` = ?,`token` = ?,`token_update_time` = ?,`shoot_walkaround` = ? WHERE `id` = ?",
            entity.id, entity.email, entity.password, entity.token, entity.tokenUpdateTime, entity.canShootWalkaround, entity.id)
    }

    override fun selectAll(): List<UserAccountEntity> = __db.select("SELECT * FROM user_account", row = ::row)

    /**
     * LIMIT 1 without ORDER BY returns whichever row the database yields first; an empty table
     * gives null.
     */
    override fun getAny(): UserAccountEntity? = __db.select("SELECT * FROM user_account LIMIT 1", row = ::row).firstOrNull()

    /**
     * Reads only the id column; an empty table gives null.
     */
    override fun getUserAccountId(): Long? = __db.select("SELECT id FROM user_account LIMIT 1") { it.long("id") }.firstOrNull()

    override fun deleteAll() {
        __db.write("DELETE FROM user_account")
    }

    /**
     * super.upsert is the DAO interface's default body; wrapping it makes its reads and writes one
     * unit.
     */
    override fun upsert(account: UserAccount, encryptor: Encryptor): Long =
        __db.runInTransaction(Callable { super.upsert(account, encryptor) })

    /**
     * email and token_update_time are asserted non-null, while password and token may be null.
     * shoot_walkaround counts as true only when it holds 1.
     */
    private fun row(c: Cursor) = UserAccountEntity(c.long("id")!!, c.text("email")!!, c.text("password"), c.text("token"),
        c.date("token_update_time")!!, c.long("shoot_walkaround") == 1L)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
