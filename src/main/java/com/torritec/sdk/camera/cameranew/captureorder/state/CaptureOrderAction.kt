/*
 * Closed set of actions for capture-order state. ShowItems carries everything needed to render:
 * every shot list with a Boolean flag, the selected one, its closeups and button visibility.
 * ShotlistSelected carries only the selection-dependent parts, and the two confirm actions each
 * wrap a PromptInfo.
 */
package com.torritec.sdk.camera.cameranew.captureorder.state

import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.data.HotspotInfo
import com.torritec.sdk.data.ShotList

sealed class CaptureOrderAction : IAction {
    data class ShowItems(
        val shotlists: List<Pair<ShotList, Boolean>>,
        val selectedShotlist: Pair<ShotList, Boolean>,
        val closeups: List<HotspotInfo>,
        val showSaveButton: Boolean,
        val showResetToDefaultButton: Boolean
    ) : CaptureOrderAction()

    /**
     * Omits the shot list collection and the save-button flag that ShowItems carries.
     */
    data class ShotlistSelected(
        val selectedShotlist: Pair<ShotList, Boolean>,
        val closeups: List<HotspotInfo>,
        val showResetToDefaultButton: Boolean
    ) : CaptureOrderAction()

    data class ConfirmResetToDefault(val promptInfo: PromptInfo) : CaptureOrderAction()

    data class ConfirmCloseUnsaved(val promptInfo: PromptInfo) : CaptureOrderAction()

    data object GoBack : CaptureOrderAction()
}
