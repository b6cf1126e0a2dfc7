/*
 * Fetches feature flags through the account manager on the given dispatcher, then stores the
 * current time in the scheduled load settings as the latest flag update. Any thrown error is
 * logged and swallowed, so callers never see it.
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

class UpdateFeatureFlagsUseCase(
    private val accountManager: AccountManager,
    private val currentTimeProvider: CurrentTimeProvider,
    private val scheduledLoadSettings: ScheduledLoadSettings,
    private val logHelper: LogHelper? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseUseCase<Unit, Unit> {
    override suspend fun invoke(vararg arg: Unit): Unit = withContext(dispatcher) {
        try {
            accountManager.retrieveFeatures()
            // This runs only if retrieveFeatures returns without throwing, so a failed fetch keeps
            // the previous update time.
            scheduledLoadSettings.setFeatureFlagUpdateTime(currentTimeProvider.currentTime)
        } catch (err: Throwable) {
            Timber.e(err)
            logHelper?.logIfEnabled(
                Level.ERROR,
                err,
                LogPacket().setMessage("UpdateFeatureFlag ${err.message}").setStackTraceElements(err.cause?.stackTrace)
            )
        }
    }
}
