/*
 * Contract for reading a customer's stored vehicles one page at a time.
 */
package com.torritec.sdk.repository.vehicles

import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.data.model.Data

interface LoadVehiclesDataRepository {
    suspend fun loadVehicles(customerId: String?, limit: Int, offset: Int): Data<List<CustomerVehicles.VehicleInfo>>
}
