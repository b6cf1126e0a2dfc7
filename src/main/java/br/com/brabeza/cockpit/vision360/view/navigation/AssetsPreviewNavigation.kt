package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

/**
 * Opens the assets preview at the tapped index for one capture type.
 */
internal class AssetsPreviewNavigation(
    private val controller: Vision360NavController,
    private val viewModel: Vision360ViewModel,
    private val captureType: String,
    private val backStackEntry: NavBackStackEntry
) : (Int) -> Unit {
    override fun invoke(currentAssetIndex: Int) {
        // The preview pops back to the activate screen, so going back skips the mode-selection
        // screen; it is told that it comes from the mode selection, so it opens the camera at once.
        controller.navigateAssetsPreview(
            vinStock = viewModel.vin,
            captureType = captureType,
            index = currentAssetIndex,
            from = backStackEntry,
            popUpToRoute = NavRoutes.Activate360.route,
            isRecoveryStatus = true
        )
    }
}
