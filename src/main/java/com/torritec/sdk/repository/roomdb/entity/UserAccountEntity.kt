package com.torritec.sdk.repository.roomdb.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.data.*
import com.torritec.sdk.repository.helper.Encryptor
import java.util.Date
import timber.log.Timber

@Entity(
        tableName = "user_account"
)
data class UserAccountEntity(
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0L,
        val email: String,
        val password: String?,
        var token: String?,
        val tokenUpdateTime: Date,
        val canShootWalkaround: Boolean
) {

        companion object {
                /**
                 * id keeps its default 0 so Room assigns a key on insert. Email is always
                 * encrypted, while a null password or token stays null instead of being encrypted.
                 */
                fun from(account: UserAccount, encryptor: Encryptor): UserAccountEntity {
                        return UserAccountEntity(
                                email = encryptor.encrypt(account.email),
                                password = account.password?.let { encryptor.encrypt(it) },
                                token =  account.token?.let { encryptor.encrypt(it) },
                                tokenUpdateTime = account.tokenUpdateTime,
                                canShootWalkaround = account.canShootWalkaround()
                        )
                }
        }

        /**
         * A null or empty column gives null without calling decrypt. Any Throwable from decrypt is
         * logged and swallowed, so one unreadable value becomes null rather than failing the whole
         * mapping.
         */
        private fun decryptOrNull(encryptor: Encryptor, string: String?): String? {
                return try {
                        if (string.isNullOrEmpty()) null else encryptor.decrypt(string)
                } catch (t: Throwable) {
                        Timber.e(t)
                        null
                }
        }

        /**
         * Email is required, so a failed decryption of it throws.
         * Password and token fall back to null if they can't be decrypted.
         */
        fun toUserAccount(encryptor: Encryptor): UserAccount {
                // tokenUpdateTime and canShootWalkaround are copied back unencrypted, as from
                // stored them.
                return UserAccount()
                        .setEmail(encryptor.decrypt(email))
                        .setPassword(decryptOrNull(encryptor, password))
                        .setToken(decryptOrNull(encryptor, token))
                        .setTokenUpdateTime(tokenUpdateTime)
                        .setCanShootWalkaround(canShootWalkaround)
        }
}
