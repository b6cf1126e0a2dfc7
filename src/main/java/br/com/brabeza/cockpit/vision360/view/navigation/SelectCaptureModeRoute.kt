/*
 * Shows the capture mode selection screen for the captureType named in the route arguments. It
 * resolves that name to a CaptureType and reads the matching assets from the spin on the shared
 * Vision360ViewModel. The raw name, the view model and the entry are passed to
 * AssetsPreviewNavigation, which opens the preview.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.view.ui.mediaselect.SelectCaptureModeScreen
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel
import com.torritec.sdk.data.Asset

internal class SelectCaptureModeRoute(private val controller: Vision360NavController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Same parent lookup as the activate route, so both screens get the same
        // Vision360ViewModel.
        val parentEntry = remember(backStackEntry) {
            controller.navController.getBackStackEntry(Vision360Destinations.VISION360)
        }

        val viewModel: Vision360ViewModel = hiltViewModel(parentEntry)

        // If the argument is missing or findByName returns null, nothing is composed and the
        // destination stays blank.
        backStackEntry.arguments?.getString("captureType")
            ?.let { captureTypeStr ->
                val captureType = CaptureType.findByName(captureTypeStr)
                // Null when the view model has no spin yet, and the screen receives that null as
                // its asset list.
                val assets: List<Asset>? =
                    captureType?.let { viewModel.spin?.getAssetsByType(it.assetType) }

                captureType?.let {
                    // The preview navigation gets the original string rather than the enum, so the
                    // preview route receives exactly the name this route was given.
                    SelectCaptureModeScreen(
                        navigateBackAction = NavigateBackReference(controller),
                        assetsPreviewNavigation = AssetsPreviewNavigation(
                            controller,
                            viewModel,
                            captureTypeStr,
                            backStackEntry
                        ),
                        captureType = it,
                        assets = assets
                    )
                }
            }
    }
}
