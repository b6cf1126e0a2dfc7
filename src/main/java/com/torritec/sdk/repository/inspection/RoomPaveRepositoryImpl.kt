/*
 * Stores damage inspection sessions in a Room database, scoped to the current user account. Each
 * operation switches to the given dispatcher, reads the stored account id, and then calls the
 * session DAO with that id and the VIN. When no account id is stored, getSession returns a null
 * success, and saves and deletes do nothing.
 */
package com.torritec.sdk.repository.inspection

import com.torritec.sdk.data.inspection.pave.DamageInspectionSession
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.roomdb.AppDb
import com.torritec.sdk.repository.roomdb.entity.PaveSessionEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RoomPaveRepositoryImpl(
    private val dbProvider: DbProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DamageInspectionRepository {

    /**
     * The database is fetched from the provider on first use, not when the repository is built.
     */
    private val db: AppDb by lazy { dbProvider.getAppDb() }

    private fun getUserAccountId(): Long? {
        return db.userAccountDao().getUserAccountId()
    }

    override suspend fun getSession(vin: String): Data<DamageInspectionSession?> = withContext(dispatcher) {
        val userAccountId = getUserAccountId()
        // A missing account and a missing row both give Data.Success(null), never an error result.
        val result = userAccountId?.let {
            db.paveSessionDao().findByAccountIdAndVin(it, vin)?.toPaveSession()
        }
        Data.Success(result)
    }

    override suspend fun saveSession(session: DamageInspectionSession): Unit = withContext(dispatcher) {
        val userAccountId = getUserAccountId()
        userAccountId?.let {
            // The entity records the account id, so later lookups by account and VIN can find it.
            val pavSessionEntity = PaveSessionEntity.from(session, it)
            db.paveSessionDao().insert(pavSessionEntity)
        }
    }

    override suspend fun deleteSession(vin: String): Unit = withContext(dispatcher) {
        val userAccountId = getUserAccountId()
        userAccountId?.let { db.paveSessionDao().deleteByVinAndAccountId(it, vin) }
    }
}
