/*
 * Reduces capture-order actions into an immutable screen state, where each action yields a copy in
 * which only the fields it carries change. Dialog prompts and the finish signal are wrapped in
 * OneTimeValue so an observer acts on each emission once, while lists and button flags persist.
 */
package com.torritec.sdk.camera.cameranew.captureorder.state

import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState
import com.torritec.sdk.common.mvi.OneTimeValue
import com.torritec.sdk.common.mvi.toOneTimeValue
import com.torritec.sdk.data.HotspotInfo
import com.torritec.sdk.data.ShotList

data class CaptureOrderState(
    val shotLists: List<Pair<ShotList, Boolean>> = emptyList(),
    val selectedShotList: Pair<ShotList, Boolean>? = null,
    val closeups: List<HotspotInfo> = emptyList(),
    val showSaveButton: Boolean = false,
    val showResetToDefaultButton: Boolean = false,
    val closeUnsavedDialog: OneTimeValue<PromptInfo>? = null,
    val finish: OneTimeValue<Boolean>? = null,
    val resetToDefaultDialog: OneTimeValue<PromptInfo>? = null,
) : IState {
    override fun consumeAction(action: IAction): CaptureOrderState {
        // Actions from other features leave the state untouched and return the same instance.
        if (action !is CaptureOrderAction) return this

        // As an expression without else, this when must cover every CaptureOrderAction subtype, so
        // a new subtype needs a branch here.
        return when (action) {
            is CaptureOrderAction.ShowItems -> {
                // Replaces all list and button fields together, and any pending one-time values
                // are kept.
                copy(
                    shotLists = action.shotlists,
                    selectedShotList = action.selectedShotlist,
                    closeups = action.closeups,
                    showSaveButton = action.showSaveButton,
                    showResetToDefaultButton = action.showResetToDefaultButton,
                )
            }
            is CaptureOrderAction.ShotlistSelected -> {
                // Keeps the existing shotLists and showSaveButton, so only the selection, its
                // closeups and the reset flag change.
                copy(
                    selectedShotList = action.selectedShotlist,
                    closeups = action.closeups,
                    showResetToDefaultButton = action.showResetToDefaultButton
                )
            }

            is CaptureOrderAction.GoBack -> copy(finish = true.toOneTimeValue())
            is CaptureOrderAction.ConfirmCloseUnsaved -> copy(
                closeUnsavedDialog = action.promptInfo.toOneTimeValue()
            )
            is CaptureOrderAction.ConfirmResetToDefault -> copy(
                resetToDefaultDialog = action.promptInfo.toOneTimeValue()
            )
        }
    }
}
