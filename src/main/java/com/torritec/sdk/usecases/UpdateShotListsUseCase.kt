/*
 * Fetches the account's shot lists on a background dispatcher in one suspend call. Any failure is
 * caught and not rethrown: it is sent to Timber and also to the log helper when one was supplied.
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

class UpdateShotListsUseCase(
    private val accountManager: AccountManager,
    private val logHelper: LogHelper? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseUseCase<Unit, Unit> {

    override suspend operator fun invoke(vararg arg: Unit) {
        // The injected dispatcher, IO by default, keeps the retrieval off the caller's thread, and
        // a caller can pass a different one.
        withContext(dispatcher) {
            try {
                accountManager.retrieveShotLists()
            } catch (throwable: Throwable) {
                Timber.e(throwable)
                // This is skipped when no log helper was given, and the packet records the stack
                // trace of the cause rather than of the throwable itself.
                logHelper?.logIfEnabled(
                    Level.ERROR,
                    throwable,
                    LogPacket().setMessage("UpdateShotlist " + throwable.message)
                        .setStackTraceElements(throwable.cause?.stackTrace)
                )
            }
        }
    }

}
