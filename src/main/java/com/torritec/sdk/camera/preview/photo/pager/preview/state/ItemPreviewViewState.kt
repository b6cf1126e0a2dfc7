/*
 * Holds the photo preview screen's UI state and folds each ItemPreviewAction into a new immutable
 * copy through consumeAction. Lasting flags such as visibility, enhancement, damage, colors and
 * font sit beside one-shot events wrapped in OneTimeValue. Several actions clear the nullable
 * reset, applyPhotoEffect and currentPhotoApplied fields so that an earlier value is not seen
 * again. Each action reads the state left by the previous one, as the auto-enhance toggle does.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.state

import com.torritec.sdk.camera.preview.photo.pager.preview.data.ColorType
import com.torritec.sdk.camera.preview.photo.pager.preview.data.ItemPreviewModel
import com.torritec.sdk.camera.preview.photo.pager.preview.data.PhotoEffect
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState
import com.torritec.sdk.common.mvi.OneTimeValue
import com.torritec.sdk.common.mvi.toOneTimeValue

/**
 * The defaults show the auto-enhance, adjustments and text editor controls, and hide reset-all
 * until a DrawDataAction sets them.
 */
data class ItemPreviewViewState(
    val isAutoEnhanceVisible: Boolean = true,
    val isAdjustmentsVisible: Boolean = true,
    val isTextEditorVisible: Boolean = true,
    val isResetAllVisible: Boolean = false,
    val isEnhanced: Boolean = false,
    val isDamage: Boolean = false,
    val data: OneTimeValue<ItemPreviewModel>? = null,
    val reset: Boolean? = null,
    val toggleAutoEnhance: OneTimeValue<Boolean>? = null,
    val applyPhotoEffect: Pair<PhotoEffect?, Double>? = null,
    val currentPhotoApplied: Boolean? = null,
    val currentTextColor: Int? = null,
    val currentBackgroundColor: Int? = null,
    val currentFontId: Int? = null,
    val updateCurrentImageFile: OneTimeValue<Boolean>? = null,
    val showEffectsEditor: OneTimeValue<Boolean>? = null,
    val showTextEditor: OneTimeValue<Boolean>? = null,
    val acceptTextLabel: OneTimeValue<Boolean>? = null,
    val showSpinUpdateError: OneTimeValue<Boolean>? = null
): IState {
    override fun consumeAction(action: IAction): ItemPreviewViewState {
        // Any action not matched below returns this same instance, leaving the state unchanged.
        return when(action) {
            is ItemPreviewAction.DrawDataAction -> {
                // isDamage comes from the model itself, while isEnhanced is left as it was, so
                // drawing new data does not undo an active enhancement.
                copy(
                    data = action.itemPreviewModel.toOneTimeValue(),
                    isAutoEnhanceVisible = action.isAutoEnhanceVisible,
                    isAdjustmentsVisible = action.isAdjustmentVisible,
                    isTextEditorVisible = action.isTextOverlayVisible,
                    isResetAllVisible = action.isResetAllVisible,
                    isDamage = action.itemPreviewModel.isDamage,
                    reset = null,
                    applyPhotoEffect = null,
                    currentPhotoApplied = null,
                )
            }
            is ItemPreviewAction.ResetAction -> {
                // Only reset sets isEnhanced back to false, apart from the toggle.
                copy(
                    reset = true,
                    isEnhanced = false,
                    applyPhotoEffect = null,
                    currentPhotoApplied = null,
                )
            }
            is ItemPreviewAction.ToggleAutoEnhanceAction -> {
                // The event carries the value from before the flip: when isEnhanced is false,
                // toggleAutoEnhance holds false and isEnhanced becomes true.
                copy(
                    toggleAutoEnhance = isEnhanced.toOneTimeValue(),
                    isEnhanced = !isEnhanced,
                    reset = null,
                    applyPhotoEffect = null,
                    currentPhotoApplied = null,
                )
            }
            is ItemPreviewAction.ApplyPhotoEffectAction -> {
                // The effect pair passes through unchanged, including a null effect with its
                // Double.
                copy(
                    applyPhotoEffect = action.effect,
                    reset = null,
                    currentPhotoApplied = null,
                )
            }
            is ItemPreviewAction.CurrentPhotoAppliedAction -> {
                copy(
                    currentPhotoApplied = true,
                    reset = null,
                    applyPhotoEffect = null,
                )
            }
            is ItemPreviewAction.UpdateCurrentImageFileAction -> {
                // This case and the later event-only cases leave reset, applyPhotoEffect and
                // currentPhotoApplied as they are.
                copy(
                    updateCurrentImageFile = true.toOneTimeValue()
                )
            }
            is ItemPreviewAction.PickColorAction -> {
                // Only the slot matching the ColorType is set and the other becomes null. For
                // example, (c, TEXT) gives currentTextColor c and currentBackgroundColor null. Any
                // other type nulls both.
                copy(
                    currentBackgroundColor = if (action.color.second == ColorType.BACKGROUND) action.color.first else null,
                    currentTextColor = if (action.color.second == ColorType.TEXT) action.color.first else null,
                    applyPhotoEffect = null,
                    currentPhotoApplied = null,
                    reset = null,
                )
            }
            is ItemPreviewAction.ToggleTextEditorVisibilityAction -> {
                copy(
                    showTextEditor = action.visible.toOneTimeValue()
                )
            }
            is ItemPreviewAction.PickTextFontAction -> {
                // The font id is a plain value, not a OneTimeValue, so it stays in every later
                // state until another font is picked.
                copy(
                    currentFontId = action.fontId
                )
            }
            is ItemPreviewAction.AcceptTextLabelAction -> {
                copy(
                    acceptTextLabel = true.toOneTimeValue()
                )
            }
            is ItemPreviewAction.ChangeEditingModeAction -> {
                copy(
                    showEffectsEditor = action.showEffectsEditor.toOneTimeValue()
                )
            }
            is ItemPreviewAction.ShowSpinUpdateError -> {
                copy(
                    showSpinUpdateError = true.toOneTimeValue()
                )
            }
            else -> this
        }
    }
}
