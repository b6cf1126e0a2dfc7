/*
 * Declares fetching and storing a customer's vehicles, with a string result.
 */
package com.torritec.sdk.service

import com.torritec.sdk.data.model.Data

interface VehiclesDataService {
    suspend fun fetchVehiclesDataAndSaveToDB(customerId: String?, existingChecksum: String?): Data<String>
}
