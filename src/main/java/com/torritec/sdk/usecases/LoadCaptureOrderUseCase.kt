/*
 * Runs the account manager's capture-order load on the given dispatcher, by default IO, and logs
 * and swallows any error, so a caller awaiting this use case never gets an exception from the
 * load.
 */
package com.torritec.sdk.usecases

import com.torritec.sdk.AccountManager
import com.torritec.sdk.common.usecases.BaseUseCase
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoadCaptureOrderUseCase(
    private val accountManager: AccountManager,
    private val logHelper: LogHelper? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseUseCase<Unit, Unit> {
    override suspend fun invoke(vararg arg: Unit): Unit = withContext(dispatcher) {
        try {
            accountManager.loadCaptureOrder()
        } catch (err: Throwable) {
            Timber.e(err)
            // The log packet takes the stack trace of the error's cause rather than of the error
            // itself; an error without a cause passes null.
            logHelper?.logIfEnabled(
                Level.ERROR,
                err,
                LogPacket().setMessage("LoadCaptureOrder ${err.message}").setStackTraceElements(err.cause?.stackTrace)
            )
        }
    }
}
