/*
 * Refreshes vehicle data, skipping all work when the stored update time falls on the current day.
 * Otherwise it fetches each customer's vehicles with that customer's stored checksum, and stores
 * each returned checksum. The update time advances only if every fetch succeeded. With no
 * customers, it does a single fetch keyed by null.
 */
package com.torritec.sdk.tasks

import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.data.ServiceCustomer
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.service.VehiclesDataService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VehiclesUpdateHelperImpl(
    private val vehiclesDataService: VehiclesDataService,
    private val scheduledLoadSettings: ScheduledLoadSettings
) : VehiclesUpdateHelper {

    private fun isSameDay(date1: Date?, date2: Date?): Boolean {
        // Dates are compared as yyyyMMdd strings in the default time zone, so 23:59 and 00:01 on
        // the next day count as different days.
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        return date1 != null && date2 != null && format.format(date1) == format.format(date2)
    }

    private fun updateSettings(customerId: String?, data: Data<String>) {
        if (data is Data.Success) {
            // A null checksum leaves the stored one unchanged.
            data.value?.let {
                scheduledLoadSettings.setVehicleListChecksum(customerId, it)
            }
        }
    }

    override suspend fun fetchVehiclesData(serviceCustomerMapImmutable: Map<String, ServiceCustomer>) {
        val lastUpdateDate = Date(scheduledLoadSettings.vehicleListUpdateTime)
        val currentDate = Date(System.currentTimeMillis())
        if (isSameDay(lastUpdateDate, currentDate)) {
            return
        }
        var allSucceeded = true
        if (serviceCustomerMapImmutable.isEmpty()) {
            val existingChecksum = scheduledLoadSettings.getVehicleListChecksum(null)
            val vehiclesData = vehiclesDataService.fetchVehiclesDataAndSaveToDB(null, existingChecksum)
            updateSettings(null, vehiclesData)
            allSucceeded = vehiclesData is Data.Success
        } else {
            for (customer in serviceCustomerMapImmutable.values) {
                val existingChecksum = scheduledLoadSettings.getVehicleListChecksum(customer.id)
                val vehiclesData = vehiclesDataService.fetchVehiclesDataAndSaveToDB(customer.id, existingChecksum)
                updateSettings(customer.id, vehiclesData)
                // One failed customer blocks the timestamp update, so the next call refetches
                // every customer, not just the failed one.
                if (vehiclesData !is Data.Success) allSucceeded = false
            }
        }
        if (allSucceeded) {
            scheduledLoadSettings.vehicleListUpdateTime = System.currentTimeMillis()
        }
    }
}
