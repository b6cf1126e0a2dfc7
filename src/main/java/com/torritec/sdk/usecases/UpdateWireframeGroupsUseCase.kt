/*
 * Refreshes the account's wireframe groups and then downloads the files for every group, both on
 * the given dispatcher (IO by default). The order matters because the download reads the groups
 * from accountManager.account only after retrieveWireframes has updated them. A failure in either
 * step is caught and logged, so invoke does not rethrow it.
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

class UpdateWireframeGroupsUseCase(
    private val accountManager: AccountManager,
    private val downloadWireframeFilesUseCase: DownloadWireframeFilesUseCase,
    private val logHelper: LogHelper? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseUseCase<Unit, Unit> {

    override suspend fun invoke(vararg arg: Unit) {
        withContext(dispatcher) {
            try {
                // refresh the wireframe groups of the account
                accountManager.retrieveWireframes()
                // download all wireframe files for all wireframe groups
                downloadWireframeFilesUseCase(accountManager.account.wireframeInfo.wireframeGroups)
            } catch (t: Throwable) {
                Timber.e(t)
                // The packet takes its stack trace from t.cause, so it carries none when the
                // throwable has no cause.
                logHelper?.logIfEnabled(
                    Level.ERROR,
                    t,
                    LogPacket().setMessage("UpdateWireframeGroups ${t.message}").setStackTraceElements(t.cause?.stackTrace)
                )
            }
        }
    }
}
