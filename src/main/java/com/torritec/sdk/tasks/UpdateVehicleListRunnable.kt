/*
 * Retrieves vehicles through the account manager for every service customer, or once with a null
 * id when the map is empty, then stamps the settings with the current time. One shared instance
 * keeps its future so callers can cancel it and check whether it is scheduled.
 */
package com.torritec.sdk.tasks

import com.torritec.sdk.AccountManager
import com.torritec.sdk.common.ScheduledLoadSettings
import java.util.concurrent.Future

class UpdateVehicleListRunnable : Runnable {
    var scheduledFuture: Future<*>? = null
    /**
     * Must be assigned before run is called, or accessing it throws.
     */
    lateinit var accountManager: AccountManager

    var settings: ScheduledLoadSettings? = null

    fun cancel() {
        scheduledFuture?.let { future ->
            future.cancel(true)
            scheduledFuture = null
        }
    }

    // Scheduled means a future exists and has not been cancelled
    val isScheduled: Boolean
        get() = !(scheduledFuture?.isCancelled ?: true)

    override fun run() {
        val account = accountManager.getAccount()
        if (account.getServiceCustomerMapImmutable().isEmpty()) {
            accountManager.retrieveCustomerVehicles(null)
        } else {
            for (serviceCustomer in account.getServiceCustomerMapImmutable().values) {
                accountManager.retrieveCustomerVehicles(serviceCustomer.id)
            }
        }
        settings?.vehicleListUpdateTime = System.currentTimeMillis()
    }

    companion object {
        val instance: UpdateVehicleListRunnable = UpdateVehicleListRunnable()
    }
}
