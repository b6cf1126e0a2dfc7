/*
 * Contract for persisting a customer's fetched vehicles locally.
 */
package com.torritec.sdk.repository.vehicles

import com.torritec.sdk.data.CustomerVehicles

interface SaveVehiclesDataRepository {
    suspend fun saveVehicles(vehicles: CustomerVehicles)
}
