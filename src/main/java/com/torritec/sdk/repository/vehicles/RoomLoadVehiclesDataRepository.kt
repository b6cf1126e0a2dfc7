/*
 * Reads one page of vehicles, each with its photo prompts, from the local Room database on the IO
 * dispatcher. The lookup chains from any stored user account, to that account's record for the
 * customer, to the paged vehicle rows. It always returns Success. A missing account or customer
 * record yields an empty list.
 */
package com.torritec.sdk.repository.vehicles

import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.DbProvider

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomLoadVehiclesDataRepository(private val dbProvider: DbProvider) : LoadVehiclesDataRepository {

    /**
     * Resolved on first use, so creating the repository does not touch the database.
     */
    private val db by lazy { dbProvider.getAppDb() }

    override suspend fun loadVehicles(customerId: String?, limit: Int, offset: Int): Data<List<CustomerVehicles
    .VehicleInfo>> {
        return Data.Success(withContext(Dispatchers.IO)  {
            ArrayList<CustomerVehicles.VehicleInfo>().apply {
                db.userAccountDao().getAny()?.let { userAccount ->
                    db.customerVehiclesDao().findByAccountIdAndCustomerId(userAccount.id, customerId)?.let { customerVehicle ->
                        addAll(db.vehicleInfoDao().findAllByCustomerVehiclesId(customerVehicle.id, limit, offset).map {
                            it.toVehicleInfo().apply {
                                // One extra query per vehicle loads its prompts by the row id of
                                // the vehicle entity.
                                photoPrompts = db.photoPromptDao().findAllByVehicleInfoId(it.id).map {
                                    it.toPhotoPrompt()
                                }
                            }
                        })
                    }
                }
            }
        })
    }
}
