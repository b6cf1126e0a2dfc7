/*
 * Runs when the camera SDK is dismissed. It clears sdkOpen so another item can open the SDK, then
 * finishes the capture.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel

class CloseUpSdkDismissed(
    private val closeUpItemsListViewModel: CloseUpItemsListViewModel,
) : () -> Unit {

    override fun invoke() {
        closeUpItemsListViewModel.sdkOpen = false
        closeUpItemsListViewModel.finishCapture()
    }

}
