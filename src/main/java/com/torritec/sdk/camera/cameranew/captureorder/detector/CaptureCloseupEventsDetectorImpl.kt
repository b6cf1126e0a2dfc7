/*
 * Answers close-up capture questions for a spin by loading it through SpinProvider by VIN. It
 * compares the account's stored shot list against the locally edited hotspot order from
 * AccountManager. No state is kept between calls, so every query reloads the spin or the account.
 */
package com.torritec.sdk.camera.cameranew.captureorder.detector

import com.torritec.sdk.AccountManager
import com.torritec.sdk.SpinProvider
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.HotspotInfo
import com.torritec.sdk.data.ShotList

class CaptureCloseupEventsDetectorImpl(
    private val spinManager: SpinProvider,
    private val accountManager: AccountManager
) : CaptureCloseupEventsDetector {

    override suspend fun isFirstCloseupAssetCaptured(vin: String): Boolean {
        // True only when the count is exactly one: a second captured close-up makes it false
        // again.
        return getNumberOfCapturedCloseupAssets(vin) == 1
    }

    override suspend fun isCaptureOrderChanged(vin: String): Boolean {
        val spin = spinManager.loadSpin(vin)
        val shotListId = spin.shotListId
        return if (shotListId != null) {
            isOrderChangedForShotList(shotListId)
        } else {
            // A spin without a shot list has no order to compare, so it never counts as changed.
            false
        }
    }

    override suspend fun getNumberOfCapturedCloseupAssets(vin: String): Int {
        val spin = spinManager.loadSpin(vin)
        // Only close-ups with a non-empty local path count, so assets that have no local file are
        // excluded.
        return spin.getAssetsByType(Asset.Type.CLOSEUP).count {
            !it.localPath.isNullOrEmpty()
        }
    }

    private fun isOrderChangedForShotList(shotListId: String): Boolean {
        val originalShotList = getShotLists()
            .firstOrNull { it.id == shotListId }

        if (originalShotList != null) {
            // A shot list with no local entry yields an empty list, so the method reports no
            // change.
            val hotspotsUI = getActualHotspots()[shotListId] ?: emptyList()
            val originalHotspots = originalShotList.hotspotInfos
            for (newHotspot in hotspotsUI) {
                val originalHotspot = originalHotspots.firstOrNull { it.name == newHotspot.name }
                // Hotspots are matched by name, and local hotspots with no original of that name
                // are ignored; for example, original Front at order 2 and local Front at order 3
                // returns true.
                if (originalHotspot != null && originalHotspot.order != newHotspot.order) {
                    return true
                }
            }
            return false
        }
        return false
    }

    private fun getShotLists(): List<ShotList> {
        return accountManager.getAccount().getShotLists() ?: emptyList()
    }

    private fun getActualHotspots(): Map<String, List<HotspotInfo>> {
        return accountManager.getAccount().hotspotInfoLocal
    }
}
