/*
 * Handler for a chosen capture type. It first records the type and the last-capture flag on the
 * shared view model, then asks the controller to open the assets preview for the current vin.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavBackStackEntry

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

class NavigateToAssetsPreview(
    private val viewModel: Vision360ViewModel,
    private val controller: Vision360NavController,
    private val backStackEntry: NavBackStackEntry?
) : (CaptureType, Boolean) -> Unit {
    override fun invoke(captureType: CaptureType, isLastCapture: Boolean) {
        viewModel.lastEnteredCaptureType = Pair(captureType, isLastCapture)
        // With a null entry the type is still recorded, but no navigation happens.
        backStackEntry?.let { controller.navigateAssetsPreview(viewModel.vin, captureType.name, from = it) }
    }
}
