/*
 * Lists every action the item preview screen can send, as one sealed type so a when over them can
 * be exhaustive. Objects carry no data, and data classes carry payloads compared by value.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.state

import com.torritec.sdk.camera.preview.photo.pager.preview.data.ColorType
import com.torritec.sdk.camera.preview.photo.pager.preview.data.ItemPreviewModel
import com.torritec.sdk.camera.preview.photo.pager.preview.data.PhotoEffect
import com.torritec.sdk.common.mvi.IAction

internal sealed interface ItemPreviewAction : IAction {
    object CurrentPhotoAppliedAction : ItemPreviewAction
    /**
     * Carries the model to render together with flags for which editing controls are shown.
     */
    data class  DrawDataAction(val itemPreviewModel: ItemPreviewModel,
                               val isTextOverlayVisible: Boolean,
                               val isAdjustmentVisible: Boolean,
                               val isAutoEnhanceVisible: Boolean,
                               val isResetAllVisible: Boolean) : ItemPreviewAction
    /**
     * Pairs the effect with the Double value to apply.
     */
    data class  ApplyPhotoEffectAction(val effect: Pair<PhotoEffect, Double>): ItemPreviewAction
    data class  DrawEffectSlider(val effect: PhotoEffect): ItemPreviewAction
    data class  ToggleAutoEnhanceAction(val enhance: Boolean): ItemPreviewAction

    object ResetAction: ItemPreviewAction

    object UpdateCurrentImageFileAction: ItemPreviewAction
    /**
     * Pairs an Int color with the ColorType it is picked for.
     */
    data class  PickColorAction(val color: Pair<Int, ColorType>) : ItemPreviewAction
    data class  ToggleTextEditorVisibilityAction(val visible: Boolean) : ItemPreviewAction
    data class  PickTextFontAction(val fontId: Int) : ItemPreviewAction
    object AcceptTextLabelAction: ItemPreviewAction
    object ShowSpinUpdateError: ItemPreviewAction
    /**
     * The flag chooses between the effects editor and the other editing mode.
     */
    data class  ChangeEditingModeAction(val showEffectsEditor: Boolean) : ItemPreviewAction
}
