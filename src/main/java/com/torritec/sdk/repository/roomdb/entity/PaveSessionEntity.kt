/*
 * Persists a damage inspection session per account and VIN. The account id lives only in the row,
 * not in DamageInspectionSession.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.torritec.sdk.data.inspection.pave.DamageInspectionSession

/**
 * With this composite key, each account and VIN pair holds one session, and a new insert for the
 * same pair replaces it.
 */
@Entity(primaryKeys = ["accountId", "vin"])
data class PaveSessionEntity(
    val accountId: Long,
    @ColumnInfo(name = "vin") val vin: String,
    @ColumnInfo(name = "sessionKey") val sessionKey: String,
    @ColumnInfo(name = "captureUrl") val captureUrl: String
){
    fun toPaveSession(): DamageInspectionSession {
        return DamageInspectionSession(vin, sessionKey, captureUrl)
    }

    companion object {
        fun from(session: DamageInspectionSession, accountId: Long): PaveSessionEntity {
            return PaveSessionEntity(
                accountId,
                session.vin,
                session.sessionKey,
                session.captureUrl
            )
        }
    }
}
