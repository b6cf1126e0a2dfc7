/*
 * Refreshes damage data for the device's current language through the damage data service. It
 * sends the type and last-update timestamp kept in the scheduled load settings, and on success
 * writes the returned type and timestamp back. Each run therefore starts from what the last
 * successful run saved. Thrown errors are logged, not propagated.
 */
package com.torritec.sdk.usecases

import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.common.usecases.BaseUseCase
import com.torritec.sdk.common.util.languageWithCountryCode
import com.torritec.sdk.data.damagetag.DamageAggregatedData
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import com.torritec.sdk.service.DamageDataService
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateDamageDataUseCase(
    private val scheduledLoadSettings: ScheduledLoadSettings,
    private val damageDataService: DamageDataService,
    private val logHelper: LogHelper? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseUseCase<Unit, Unit> {
    override suspend fun invoke(vararg arg: Unit): Unit = withContext(dispatcher) {
        try {
            val locale = Locale.getDefault()
            // Timestamps are kept per language-with-country key, and the same key is used for both
            // the read and the write below, so each locale has its own update point.
            val languageWithCountryCode = locale.languageWithCountryCode()

            val damageDataFetchResult = damageDataService.fetchDamageDataAndSaveToDB(
                currentDamageDataType = scheduledLoadSettings.getCurrentDamageDataType(),
                lastDamageUpdateTimestamp = scheduledLoadSettings.getLastDamageUpdateTimestamp(languageWithCountryCode),
                languageWithCountryCode = languageWithCountryCode
            )
            // Only a success moves the saved type and timestamp forward; any other result leaves
            // them as they were, so the next run asks again from the same point.
            if (damageDataFetchResult is Data.Success) {
                scheduledLoadSettings.setCurrentDamageDataType(damageDataFetchResult.value.currentType)
                scheduledLoadSettings.setLastDamageUpdateTimestamp(damageDataFetchResult.value.lastUpdateTimestamp, languageWithCountryCode)
            }
            if (damageDataFetchResult is Data.Failure) {
                // Failures are not handled here
            }
        } catch (err: Throwable) {
            Timber.e(err)
            logHelper?.logIfEnabled(
                Level.ERROR,
                err,
                LogPacket().setMessage("UpdateDamageData ${err.message}").setStackTraceElements(err.cause?.stackTrace)
            )
        }
    }
}
