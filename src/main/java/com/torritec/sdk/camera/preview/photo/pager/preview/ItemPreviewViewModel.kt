/*
 * Keeps the view state for previewing one captured item and turns UI intents into actions that
 * consumeAction applies to the current state. Construction posts a draw-data action. Its
 * text-overlay flag comes from an account feature flag and from a marker stored in the matching
 * closeup asset's description. Accepting a text label writes that marker through the spin
 * provider, which hides the overlay the next time the flag is computed. latestState mirrors each
 * posted state because postValue updates the LiveData asynchronously.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview

import androidx.lifecycle.MutableLiveData

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.SpinProvider
import com.torritec.sdk.camera.preview.photo.pager.preview.data.ItemPreviewModel
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewAction
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.AutoEnhanceClickIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.ChangeEditingModeIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.CurrentPhotoAppliedIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.OnAcceptTextLabelIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.OnColorPickedIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.OnTypefacePickedIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.PhotoEffectPickedIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.PhotoEffectPropertyChangedIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.ResetClickIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.ToggleTextEditorVisibilityIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent.UpdateImageFileIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewViewState
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.error.TorriTecError

import timber.log.Timber

class ItemPreviewViewModel(
    private val itemPreviewModel: ItemPreviewModel,
    private val torriTecSdk: TorriTecSdk,
    private val spinProvider: SpinProvider
) : BaseViewModel() {

    /**
     * Updated only through postValue, so postState can be called off the main thread.
     */
    val statesLiveData = MutableLiveData<ItemPreviewViewState>()

    /**
     * Flips on each auto-enhance click, and the action gets the value from before the flip: first
     * click sends false and leaves true, second sends true and leaves false.
     */
    private var isEnhanced = false

    /**
     * Holds the last posted state right away, because statesLiveData.value changes only after the
     * main thread handles postValue.
     */
    private var latestState: ItemPreviewViewState? = null

    /**
     * Reads the latest state handed to postValue, falling back to a fresh default state.
     */
    private val currentState
        get() = latestState ?: this.statesLiveData.value
            ?: ItemPreviewViewState()

    /**
     * Every update must go through here, so that latestState and the LiveData stay in step.
     */
    private fun postState(state: ItemPreviewViewState) {
        latestState = state
        statesLiveData.postValue(state)
    }

    init {
        // Runs before anything observes the view model; the LiveData keeps the value, so an
        // observer that attaches later still gets it.
        drawData()
    }

    private fun drawData() {
        postState(
            currentState.consumeAction(
                ItemPreviewAction.DrawDataAction(
                    itemPreviewModel, isTextOverlayVisible(),
                    true, true, false
                )
            )
        )
    }

    private fun isTextOverlayVisible(): Boolean {
        if (torriTecSdk.accountManager.account.isFeatureFlagEnabled("text_overlay")) {
            // When the feature flag is on, a model without vin stock always shows the overlay.
            val vinStock = itemPreviewModel.vinStock ?: return true

            // If no closeup asset matches, asset?.description is null, which never equals the
            // marker, so the overlay shows.
            val asset = spinProvider.loadSpin(vinStock)
                .getAssetByTypeAndIndex(
                    Asset.Type.CLOSEUP,
                    itemPreviewModel.assetIndex ?: -1
                )
            // The overlay stays visible until the asset is marked as carrying text for its current file
            return asset?.description != "has_text_overlay" + asset?.localPath
        }

        return false
    }

    /**
     * Returns false when vin stock or asset index is missing or saving the spin throws
     * TorriTecError; true also when no matching closeup asset exists, since nothing is written
     * then.
     */
    private fun markAssetAsAssetWithText(): Boolean {
        val vinStock = itemPreviewModel.vinStock ?: return false
        if (itemPreviewModel.assetIndex == null) return false

        return try {
            // The marker is built from the model's path, while isTextOverlayVisible compares it
            // with the asset's localPath, so it hides the overlay only while those two paths
            // match.
            val findAsset: (Asset) -> Unit =
                { it.description = "has_text_overlay" + itemPreviewModel.path}

            spinProvider.loadSpin(vinStock)
                .getAssetByTypeAndIndex(
                    Asset.Type.CLOSEUP,
                    itemPreviewModel.assetIndex!!
                )?.let {
                    findAsset.invoke(it)
                    spinProvider.addOrReplaceAsset(vinStock, it, false)
                }
            true
        } catch (e: TorriTecError) {
            Timber.e(e)
            false
        }
    }

    /**
     * Each intent becomes one action applied to the state read at entry; the state is the latest
     * one handed to postValue, so intents in quick succession build on each other.
     */
    fun onIntentReceived(intent: ItemPreviewIntent) {
        // Read once at entry, before markAssetAsAssetWithText runs its synchronous spin load and
        // save on the calling thread.
        val state = currentState
        val action = when (intent) {
            is ResetClickIntent -> ItemPreviewAction.ResetAction
            is AutoEnhanceClickIntent -> (this.isEnhanced).also { this.isEnhanced = !this.isEnhanced }
                .let { ItemPreviewAction.ToggleAutoEnhanceAction(it) }
            is OnColorPickedIntent -> intent.color
                .let { ItemPreviewAction.PickColorAction(it) }
            is PhotoEffectPickedIntent -> intent.photoEffect
                .let { ItemPreviewAction.DrawEffectSlider(it) }
            is PhotoEffectPropertyChangedIntent -> (intent.type to intent.value)
                .let { ItemPreviewAction.ApplyPhotoEffectAction(it) }
            // Matched by equality rather than type, since this intent is an object; a failed save
            // becomes an error action rather than an exception.
            OnAcceptTextLabelIntent -> {
                if (markAssetAsAssetWithText()) {
                    ItemPreviewAction.AcceptTextLabelAction
                } else {
                    ItemPreviewAction.ShowSpinUpdateError
                }
            }
            is OnTypefacePickedIntent -> intent.fontId
                .let { ItemPreviewAction.PickTextFontAction(it) }
            is ToggleTextEditorVisibilityIntent -> intent.visible
                .let { ItemPreviewAction.ToggleTextEditorVisibilityAction(it) }
            is CurrentPhotoAppliedIntent -> ItemPreviewAction.CurrentPhotoAppliedAction
            is UpdateImageFileIntent -> ItemPreviewAction.UpdateCurrentImageFileAction
            is ChangeEditingModeIntent -> ItemPreviewAction.ChangeEditingModeAction(intent.showEffectsEditor)
            else -> return
        }

        postState(state.consumeAction(action))
    }
}
