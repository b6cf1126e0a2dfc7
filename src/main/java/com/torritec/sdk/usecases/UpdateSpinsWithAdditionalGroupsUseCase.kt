/*
 * Loads every spin stored under the current account's email and, for each one, asks SpinHelper to
 * add exterior photo and video assets for new groups. The work runs on a background dispatcher,
 * and TorriTecError failures are logged rather than rethrown.
 */
package com.torritec.sdk.usecases

import com.torritec.sdk.AccountManager
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.SpinManager
import com.torritec.sdk.common.usecases.BaseUseCase
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateSpinsWithAdditionalGroupsUseCase(
    private val spinHelper: SpinHelper,
    private val accountManager: AccountManager,
    private val spinManager: SpinManager,
    private val logHelper: LogHelper? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseUseCase<Unit, Unit> {

    override suspend operator fun invoke(vararg arg: Unit) {
        withContext(dispatcher) {
            try {
                // Each spin gets its photo assets before its video assets. A TorriTecError from any
                // spin ends the loop, so the spins after it are not processed.
                spinManager.loadSpins(null, accountManager.account.email).also { spins ->
                    spins.forEach { spin ->
                        spinHelper.addExteriorPhotosAssetsForNewGroups(spin)
                        spinHelper.addExteriorVideoAssetsForNewGroups(spin)
                    }
                }
            } catch (e: TorriTecError) {
                // Only TorriTecError is caught here, and any other exception propagates to the
                // caller.
                Timber.e(e)
                logHelper?.logIfEnabled(
                    Level.ERROR,
                    e,
                    LogPacket().setMessage("UpdateSpinsWithAdditionalGroups " + e.message)
                        .setStackTraceElements(e.cause?.stackTrace)
                )
            }
        }
    }
}
