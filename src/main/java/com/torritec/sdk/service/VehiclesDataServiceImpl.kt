/*
 * Fetches vehicles remotely using the known checksum and saves them locally only when the list is
 * non-empty. It returns the response's checksum, and failures pass through with their throwable.
 */
package com.torritec.sdk.service

import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.vehicles.RemoteVehiclesDataRepository
import com.torritec.sdk.repository.vehicles.SaveVehiclesDataRepository

class VehiclesDataServiceImpl(
    private val remoteRepository: RemoteVehiclesDataRepository,
    private val localRepository: SaveVehiclesDataRepository
) : VehiclesDataService {

    override suspend fun fetchVehiclesDataAndSaveToDB(
        customerId: String?,
        existingChecksum: String?
    ): Data<String> {
        // Both arguments may be null and are forwarded as given.
        return when (val data = remoteRepository.fetchVehiclesData(
            customerId,
            existingChecksum
        )) {
            is Data.Success -> {
                val vehiclesResponse = data.value
                // An empty vehicle list skips the save but still yields Success with the response
                // checksum.
                if (vehiclesResponse.vehicles.isNotEmpty()) {
                    localRepository.saveVehicles(vehiclesResponse)
                }
                Data.Success(vehiclesResponse.checkSum)
            }
            is Data.Failure -> Data.Failure(data.throwable)
        }
    }
}
