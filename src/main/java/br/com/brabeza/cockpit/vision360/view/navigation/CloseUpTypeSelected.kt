/*
 * Opens the camera SDK for a selected close-up item. The view model's sdkOpen flag lets only one
 * SDK session start until CloseUpSdkDismissed resets it.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.domain.closeup.CloseUpTypeItemListener
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel

class CloseUpTypeSelected(
    private val closeUpItemsListViewModel: CloseUpItemsListViewModel,
    private val activity: Vision360Activity,
) : (CloseUpTypeItemListener) -> Unit {

    override fun invoke(closeUpItem: CloseUpTypeItemListener) {
        if (!closeUpItemsListViewModel.sdkOpen) {
            closeUpItemsListViewModel.sdkOpen = true
            // A null VIN is sent as an empty string, and the capture mode is sent as its ordinal.
            activity.showCameraSDKDalmedor(
                captureType = closeUpItem.captureType,
                modeOrdinal = closeUpItem.captureMode.ordinal,
                vin = closeUpItem.vin.orEmpty(),
                index = closeUpItem.index,
                listenerResult = CloseUpSdkDismissed(closeUpItemsListViewModel)
            )
        }
    }

}
