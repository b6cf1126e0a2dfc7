/*
 * Declares suspending operations to load, save and delete a damage inspection session by VIN, with
 * loads wrapped in Data.
 */
package com.torritec.sdk.repository.inspection

import com.torritec.sdk.data.inspection.pave.DamageInspectionSession
import com.torritec.sdk.data.model.Data

interface DamageInspectionRepository {

    suspend fun getSession(vin: String): Data<DamageInspectionSession?>

    suspend fun saveSession(session: DamageInspectionSession)

    suspend fun deleteSession(vin: String)

}
