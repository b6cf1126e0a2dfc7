/*
 * Loads the captured assets of one vehicle and capture type, using the stock id, capture type and
 * capture mode read from the navigation arguments. Every operation launches a coroutine in
 * viewModelScope, collects an interactor flow and republishes each emitted state through
 * postViewState. The initial load in the init block happens only when the capture type resolves.
 * Loading, emptying and removing use the saved stock id and capture type, and do nothing if either
 * is missing.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
import br.com.brabeza.cockpit.vision360.viewmodel.BaseViewModel
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import javax.inject.Inject
import kotlinx.coroutines.launch

class AssetsPreviewViewModel @Inject constructor(
    private val vision360Interactor: Vision360Interactor,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    var sdkOpen = false
    /**
     * This is declared above the init block, so it is already set when the initial getAssets call
     * runs.
     */
    private val _vin: String? = savedStateHandle["vinStock"]
    val captureMode: CaptureMode?
    private val _captureType: CaptureType?
    val captureType: CaptureType? get() = _captureType

    /**
     * The SDK side of the preview: when the preview closes (camera not open), the spin's assets are
     * read again from the SDK, so coming back shows what was taken. Uploading is the processing
     * screen's job; the only caller passes isForceToUpload = false.
     */
    val sdkManagement = SdkManagement()

    inner class SdkManagement {
        // With false, assets are reloaded with both came-from flags at their default of false;
        // with true, nothing happens.
        fun refreshSpinGroup(isForceToUpload: Boolean) {
            if (!isForceToUpload) getAssets()
        }
    }
    var selectedAsset: Asset = Asset()
    init {
        val captureTypeName: String? = savedStateHandle["captureType"]
        val captureModeName: Int? = savedStateHandle["captureMode"]
        val cameFromSelectCaptureMode: Boolean? =
            savedStateHandle["came_from_select_capture_mode"]

        // The capture mode argument is passed as the enum's ordinal
        captureMode = when (captureModeName) {
            CaptureMode.MODE_PHOTO.ordinal -> CaptureMode.MODE_PHOTO
            CaptureMode.MODE_DAMAGE.ordinal -> CaptureMode.MODE_DAMAGE
            CaptureMode.MODE_SPHERICAL.ordinal -> CaptureMode.MODE_SPHERICAL
            CaptureMode.MODE_VIDEO.ordinal -> CaptureMode.MODE_VIDEO
            else -> {
                null
            }
        }

        // A missing name leaves the type null, which skips the initial load below.
        _captureType = captureTypeName?.let { CaptureType.Companion.findByName(it) }

        if (_captureType != null) {
            // An absent flag counts as false.
            getAssets(cameFromSelectCaptureMode = cameFromSelectCaptureMode ?: false)
        }
    }

    /**
     * Each call starts a new collection without cancelling earlier ones, so repeated calls can
     * post states from several flows in turn.
     */
    fun getAssets(
        cameFromAssetsList: Boolean = false,
        cameFromSelectCaptureMode: Boolean = false,
    ) {
        viewModelScope.launch {
            // Checked inside the coroutine, so missing arguments end the job quietly with no state
            // posted.
            val vinStock = _vin ?: return@launch
            val captureType = _captureType ?: return@launch
            vision360Interactor.getAssets(
                vinStock,
                captureType,
                captureMode,
                cameFromAssetsList,
                cameFromSelectCaptureMode
            ).collect {
                this@AssetsPreviewViewModel.postViewState(it)
            }
        }
    }

    /**
     * The caller supplies all three values, so this does not depend on the saved arguments being
     * present.
     */
    fun finishCapture(
        vinStock: String,
        captureType: CaptureType,
        captureMode: CaptureMode?,
    ) {
        viewModelScope.launch {
            vision360Interactor.finishCapture(vinStock, captureType, captureMode).collect {
                this@AssetsPreviewViewModel.postViewState(it)
            }
        }
    }

    /**
     * Follows the same guard-then-collect pattern as getAssets, with the target asset passed
     * through.
     */
    fun emptyAsset(asset: Asset) {
        viewModelScope.launch {
            val vinStock = _vin ?: return@launch
            val captureType = _captureType ?: return@launch

            vision360Interactor.emptyAsset(
                vinStock,
                captureType,
                captureMode,
                asset
            ).collect {
                this@AssetsPreviewViewModel.postViewState(it)
            }
        }
    }

    /**
     * Like emptyAsset, this gives no feedback when the stock id or capture type is missing.
     */
    fun removeAsset(asset: Asset) {
        viewModelScope.launch {
            val vinStock = _vin ?: return@launch
            val captureType = _captureType ?: return@launch

            vision360Interactor.removeAsset(
                vinStock,
                captureType,
                captureMode,
                asset
            ).collect {
                this@AssetsPreviewViewModel.postViewState(it)
            }
        }
    }

    /**
     * One-off actions the view handles; ShowCameraSDKDalmedor carries the asset index to open the
     * camera at.
     */
    sealed class AssetsPreviewAction: BaseAction {
        object NavigateUp : AssetsPreviewAction()
        object RedirectCloseUpList : AssetsPreviewAction()
        data class ShowCameraSDKDalmedor(val index: Int) : AssetsPreviewAction()
        /**
         * Photo results carry a list of assets, while AssetsVideo carries a single asset.
         */
        data class AssetsPhoto(val assets: List<Asset>) : AssetsPreviewAction()
        data class AssetsVideo(val videoAsset: Asset) : AssetsPreviewAction()
        object RedirectSelectCaptureMode : AssetsPreviewAction()
    }
}
