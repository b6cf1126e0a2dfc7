/*
 * Contract for fetching a customer's vehicles from the remote service.
 */
package com.torritec.sdk.repository.vehicles

import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.data.model.Data

interface RemoteVehiclesDataRepository {
    suspend fun fetchVehiclesData(customerId: String?, checksum: String?): Data<CustomerVehicles>
}
