/*
 * Refreshes the customer's vehicle list through the account manager, then records the refresh time
 * in the scheduled-load settings. Fetch errors are swallowed and logged inside the private helper.
 * Because of this, the update time is written even when retrieval fails.
 */
package com.torritec.sdk.usecases

import com.torritec.sdk.AccountManager
import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.common.providers.CurrentTimeProvider
import com.torritec.sdk.common.usecases.BaseUseCase
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateVehiclesListUseCase(
    private val accountManager: AccountManager,
    private val scheduledLoadSettings: ScheduledLoadSettings,
    private val currentTimeProvider: CurrentTimeProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val logHelper: LogHelper? = null
) : BaseUseCase<Unit, Unit> {

    /**
     * invoke calls this without an argument, so customerId is null on every call here.
     */
    private suspend fun retrieveCustomerVehicles(customerId: String? = null) {
        try {
            accountManager.retrieveCustomerVehicles(customerId)
        } catch (t: Throwable) {
            Timber.e(t)
            // The packet's stack trace comes from t.cause and is null when there is no cause.
            logHelper?.logIfEnabled(
                level = Level.ERROR,
                throwable = t,
                packet = LogPacket().setMessage("UpdateVehiclesList ${t.message}")
                    .setStackTraceElements(t.cause?.stackTrace)
            )
        }
    }

    override suspend fun invoke(arg: Array<Unit>) {
        withContext(dispatcher) {
            retrieveCustomerVehicles()
            // This line is reached whether or not retrieval succeeded. The stored time comes from
            // the injected time provider.
            scheduledLoadSettings.setVehicleListUpdateTime(currentTimeProvider.getCurrentTime())
        }
    }
}
