/*
 * Checks camera launch arguments: loads the spin for a vin or stock number, finds an asset by type
 * and index within that type, and rejects blank tags with TorriTecError.
 */
package com.torritec.sdk.camera

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket

object SdkHelper {
    private const val INVALID_ASSET_INDEX = "Invalid Asset index"
    private const val TAG_EMPTY = "Tag cannot be empty"

    @Throws(TorriTecError::class)
    fun validateIndexParam(spin: Spin, type: Asset.Type, indexWithinType: Int): Asset {
        // Returns the first asset whose indexInType matches, so later duplicates are never
        // reached.
        spin.getAssetsByType(type).forEach { item ->
            if (item.indexInType == indexWithinType) {
                return item
            }
        }

        // No match: the error is logged with the spin and current stack trace, then thrown.
        val logPacket = LogPacket()
            .setSpin(spin)
            .setMessage(INVALID_ASSET_INDEX)
            .setStackTraceElements(Thread.currentThread().stackTrace)
        val e = TorriTecError(TorriTecErrorCode.CURRENT_ASSET_ERROR, INVALID_ASSET_INDEX)
        LogHelper.logIfEnabled(Level.ERROR, e, logPacket)
        throw e
    }

    @Throws(TorriTecError::class)
    fun validateTagParam(tag: String) {
        // Trimming every character up to a space means strings of only spaces or control
        // characters count as empty.
        if (tag.trim { it <= ' ' }.isEmpty()) {
            throw TorriTecError(TorriTecErrorCode.INVALID_ARGUMENTS, TAG_EMPTY)
        }
    }

    @Throws(TorriTecError::class)
    fun validateVinStockParam(vinStock: String): Spin {
        return TorriTecSdk.getInstance().spinManager.loadSpin(vinStock)
    }
}
