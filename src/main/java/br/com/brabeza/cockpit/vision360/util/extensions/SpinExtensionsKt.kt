/*
 * Adds a check on an SDK Spin that tells whether a capture type has at least one asset saved to a
 * local file.
 */
@file:JvmName("SpinExtensionsKt")

package br.com.brabeza.cockpit.vision360.util.extensions

import br.com.brabeza.cockpit.vision360.domain.CaptureType

import com.torritec.sdk.data.Spin

fun Spin.isCaptureTypeFinished(captureType: CaptureType): Boolean {
    return when (captureType) {
        // Close-ups and damage are told apart by the isDamage flag, applied both in the query and
        // again in the predicate; other types only need a localPath.
        CaptureType.CLOSEUP -> getAssetsByTypeAndFlags(
            captureType.assetType,
            mapOf("isDamage" to false)
        ).any { it.localPath != null && !it.isDamage }

        CaptureType.DAMAGE -> getAssetsByTypeAndFlags(
            captureType.assetType,
            mapOf("isDamage" to true)
        ).any { it.localPath != null && it.isDamage }

        else -> getAssetsByType(captureType.assetType).any { it.localPath != null }
    }
}
