/*
 * Replaces the locally stored vehicles of one customer for the current account. The old customer
 * record is deleted and the new data is inserted inside a single Room transaction. The customer
 * record is written first, then each vehicle, then that vehicle's photo prompts. Each insert's
 * returned row id links the next level to its parent.
 */
package com.torritec.sdk.repository.vehicles

import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.roomdb.entity.CustomerVehiclesEntity
import com.torritec.sdk.repository.roomdb.entity.PhotoPromptEntity
import com.torritec.sdk.repository.roomdb.entity.VehicleInfoEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomSaveVehiclesDataRepository(private val dbProvider: DbProvider) : SaveVehiclesDataRepository {

    private val db by lazy { dbProvider.getAppDb() }

    private fun saveCustomerVehicle(vehicles: CustomerVehicles, accountId: Long) {
        // The row id returned here links each vehicle row to this customer record.
        val accountEntityId = db.customerVehiclesDao().insert(CustomerVehiclesEntity.from(vehicles, accountId))
        vehicles.vehicles.forEach {
            val infoEntityId = db.vehicleInfoDao().insert(VehicleInfoEntity.from(it, accountEntityId))
            db.photoPromptDao().insertAll(
                it.photoPrompts.map { PhotoPromptEntity.from(it, infoEntityId) }
            )
        }
    }

    override suspend fun saveVehicles(vehicles: CustomerVehicles) {
        withContext(Dispatchers.IO) {
            // The delete and the inserts commit together, so readers never see a half-replaced
            // set. If no account exists, nothing is written.
            db.runInTransaction {
                db.userAccountDao().getAny()?.let { userAccount ->
                    db.customerVehiclesDao().deleteByAccountIdAndCustomerId(userAccount.id, vehicles.customerId)
                    saveCustomerVehicle(vehicles, userAccount.id)
                }
            }
        }
    }
}
