/*
 * Closed set of user intents for capture-order. A shot list is chosen by its name string, and
 * closeup reordering passes the whole reordered list rather than the moved positions.
 */
package com.torritec.sdk.camera.cameranew.captureorder.state

import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.data.HotspotInfo

sealed class CaptureOrderIntent : IIntent {
    data object CloseIntent : CaptureOrderIntent()

    data class ShotListSelectedIntent(val shotlistName: String) : CaptureOrderIntent()

    data class CloseupReorderIntent(val closeups: List<HotspotInfo>) : CaptureOrderIntent()

    data object ResetToDefaultTapIntent : CaptureOrderIntent()

    data object SaveCaptureOrderIntent : CaptureOrderIntent()
}
