/*
 * Declares refreshing vehicle data for a map of service customers.
 */
package com.torritec.sdk.tasks

import com.torritec.sdk.data.ServiceCustomer

interface VehiclesUpdateHelper {

    suspend fun fetchVehiclesData(serviceCustomerMapImmutable: Map<String, ServiceCustomer>)
}
