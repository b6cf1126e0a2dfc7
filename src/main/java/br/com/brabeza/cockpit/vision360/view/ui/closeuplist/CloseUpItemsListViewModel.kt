/*
 * Drives the close-up item list from three saved-state arguments: capture type, vin and vehicle
 * type. Creation starts a shots query whose status-wrapped emissions set a loading flag and post
 * either a photo list or an error action. finishCapture runs a separate asset query and posts a
 * back-navigation action. Its root flag depends on whether any asset already has a local path.
 * Every result reaches the view as one of the sealed CloseUpItemsPreviewAction values, through
 * postViewState.
 */
package br.com.brabeza.cockpit.vision360.view.ui.closeuplist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.domain.closeup.V360Shots
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
import br.com.brabeza.cockpit.vision360.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class CloseUpItemsListViewModel @Inject constructor(
    val vision360Interactor: Vision360Interactor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    var isBack: Boolean = false
    var sdkOpen: Boolean = false
    /**
     * Null when the key is absent or findByName resolves no match; both loaders then exit without
     * posting anything.
     */
    private val _captureType: CaptureType? = savedStateHandle.get<String>("captureType")?.let {
        CaptureType.findByName(name = it)
    }
    private val _vin: String? = savedStateHandle["vinStock"]
    /**
     * Never null: a missing key or any value other than the motorcycle type falls back to CAR.
     */
    private val vehicleType = if (savedStateHandle.get<Long>("vehicleType") == VehicleType.MOTORCYCLE.type)
        VehicleType.MOTORCYCLE else VehicleType.CAR

    /**
     * Runs in the constructor, so the shots query starts as soon as the view model exists.
     */
    init {
        getV360ShotsByType()
    }

    /** Loads the shot list of the capture type; the screen calls it again to retry after an error. */
    fun getV360ShotsByType() {
        viewModelScope.launch {
            if (_captureType == null || vehicleType == null) return@launch

            vision360Interactor.getV360ShotsByType(
                vin = _vin.toString(),
                assetType = _captureType.assetType,
                null
            ).collect {
                // Runs for each emission, so a SUCCESS or ERROR emission turns the loading flag
                // off again.
                postLoadingState(it.status == Status.LOADING)
                when (it.status) {
                    Status.SUCCESS -> {
                        val shots = it.data
                        // A photo list needs both non-null data and a non-null vin; data present
                        // with no vinStock argument still yields the error action.
                        val viewAction = if (shots != null) {
                            _vin?.let { vin ->
                                CloseUpItemsPreviewAction.CloseUpItemsPhoto(
                                    shots.toList(),
                                    vin,
                                    captureType = _captureType
                                )
                            } ?: CloseUpItemsPreviewAction.CloseUpItemsError
                        } else {
                            CloseUpItemsPreviewAction.CloseUpItemsError
                        }
                        postViewState(viewAction)
                    }

                    Status.ERROR -> postViewState(CloseUpItemsPreviewAction.CloseUpItemsError)
                    else -> {}
                }
            }
        }
    }

    fun finishCapture() {
        viewModelScope.launch {
            if (_captureType == null || vehicleType == null) return@launch

            // Asks for this capture type's assets with isDamage set to false.
            vision360Interactor.getAssetsByType(
                vin = _vin.toString(),
                assetType = _captureType.assetType,
                mapOf("isDamage" to false)
            ).collect {
                when (it.status) {
                    Status.SUCCESS -> {
                        val assets = it.data
                        // Back to root unless some asset already has a local file
                        val viewAction = if (assets?.isNotEmpty() == true) {
                            CloseUpItemsPreviewAction.NavigateBack(
                                root = assets?.firstOrNull { !it.localPath.isNullOrEmpty() } == null
                            )
                        } else {
                            CloseUpItemsPreviewAction.NavigateBack(root = true)
                        }
                        postViewState(viewAction)
                    }

                    // A failed asset query also leads back to the root.
                    Status.ERROR -> postViewState(CloseUpItemsPreviewAction.NavigateBack(root = true))
                    else -> {}
                }
            }
        }
    }

    /**
     * Outputs of this view model; each one is sent through postViewState.
     */
    sealed class CloseUpItemsPreviewAction : BaseAction {
        data class CloseUpItemsPhoto(
            val closeUpShots: List<V360Shots>,
            val vin: String?,
            val captureType: CaptureType
        ): CloseUpItemsPreviewAction()
        data class NavigateBack(val root: Boolean = false): CloseUpItemsPreviewAction()
        /**
         * A single shared instance, posted for null data, a missing vin or an ERROR status.
         */
        object CloseUpItemsError: CloseUpItemsPreviewAction()
    }
}
