/*
 * Fetches additional videos through the account manager, then loads the current account's spins
 * and adds additional video assets to each spin that has none. Retrieval always runs before the
 * spins are loaded. The whole pass runs on the injected dispatcher. Any failure is caught and
 * logged, so the caller never sees it.
 */
package com.torritec.sdk.usecases

import com.torritec.sdk.AccountManager
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.SpinManager
import com.torritec.sdk.common.usecases.BaseUseCase
import com.torritec.sdk.data.Asset.Type as AssetType
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Load additional videos from server
 * and add video assets to spins that have none.
 */
class UpdateSpinsWithAdditionalVideosUseCase(
    private val accountManager: AccountManager,
    private val spinManager: SpinManager,
    private val spinHelper: SpinHelper,
    private val logHelper: LogHelper? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseUseCase<Unit, Unit> {

    /**
     * The Unit array argument is never read. Errors raised inside the block are logged here and
     * not rethrown.
     */
    override suspend fun invoke(arg: Array<Unit>) {
        // Runs the server and storage calls on the dispatcher, which is IO unless another one is
        // injected.
        withContext(dispatcher) {
            try {
                // retrieve additional videos from server
                accountManager.retrieveAdditionalVideos()

                // add new video assets to each loaded spin
                val spins = spinManager.loadSpins(null, accountManager.getAccount().email)
                // When loadSpins returns an empty list, nothing is added.
                spins.forEach { spin ->
                    // only spins without any video assets are processed
                    if (spin.getAssetsByType(AssetType.VIDEO).isEmpty()) {
                        // If this call throws for one spin, the loop ends and the remaining spins
                        // are left unprocessed.
                        spinHelper.addAdditionalVideoAssets(spin)
                    }
                }
            } catch (t: Throwable) {
                Timber.e(t)
                // Logging goes to the helper only when one was injected, since it is null by
                // default. The packet takes its stack trace from the cause, which is null when t
                // has none.
                logHelper?.logIfEnabled(
                    level = Level.ERROR,
                    throwable = t,
                    packet = LogPacket().setMessage("UpdateSpinsWithAdditionalVideos ${t.message}")
                        .setStackTraceElements(t.cause?.stackTrace)
                )
            }
        }
    }
}
