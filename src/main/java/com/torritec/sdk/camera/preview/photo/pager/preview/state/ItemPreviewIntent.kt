/*
 * Defines the user actions for one photo preview item as nested subtypes of a single IIntent
 * interface. Actions without data are singleton objects. Actions with a payload are data classes,
 * so two intents with equal payloads compare equal.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.state

import com.torritec.sdk.camera.preview.photo.pager.preview.data.ColorType
import com.torritec.sdk.camera.preview.photo.pager.preview.data.PhotoEffect
import com.torritec.sdk.common.mvi.IIntent

interface ItemPreviewIntent : IIntent {

    object AutoEnhanceClickIntent : ItemPreviewIntent

    object ResetClickIntent : ItemPreviewIntent

    data class PhotoEffectPickedIntent(val photoEffect: PhotoEffect) : ItemPreviewIntent

    /**
     * Carries the effect and its new value as a Double. Nothing here limits the value's range.
     */
    data class PhotoEffectPropertyChangedIntent(
        val type: PhotoEffect,
        val value: Double,
    ) : ItemPreviewIntent

    object CurrentPhotoAppliedIntent : ItemPreviewIntent

    object UpdateImageFileIntent : ItemPreviewIntent

    data class ToggleTextEditorVisibilityIntent(val visible: Boolean) : ItemPreviewIntent

    /**
     * Pairs an Int with a ColorType in one value.
     */
    data class OnColorPickedIntent(val color: Pair<Int, ColorType>) : ItemPreviewIntent

    data class OnTypefacePickedIntent(val fontId: Int) : ItemPreviewIntent

    object OnAcceptTextLabelIntent : ItemPreviewIntent

    data class ChangeEditingModeIntent(val showEffectsEditor: Boolean) : ItemPreviewIntent

}
