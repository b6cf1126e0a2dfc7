/*
 * Builds the assets preview destination and hands everything to AssetsPreviewRoute. It uses two
 * view models: one for this screen and a Vision360ViewModel shared through the nav graph's back
 * stack entry. It also reads the came_from_assets_list flag from the current entry's saved state.
 * The close-up callback clears that flag, then builds a close-up list route from the capture
 * model, the VIN and the activity's vehicle type.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.domain.closeup.OnRedirectCloseUpListListener
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewRoute
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

/**
 * Composable for the assets preview screen.
 * The came_from_assets_list flag of the current back stack entry is passed on to the screen.
 */
class AssetsPreviewComposable(
    private val controller: Vision360NavController,
    private val activity: Vision360Activity
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Vision360ViewModel from nav graph back stack (graphViewModel)
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws if the graph route is not on the back stack, so this
            // destination must sit inside that graph. The remember block, keyed on backStackEntry,
            // repeats the lookup only when the entry changes.
            controller.navController.getBackStackEntry(Vision360Nav.NavGraph.route)
        }
        // Scoped to the nearest ViewModelStoreOwner, which inside a NavHost destination is this
        // back stack entry.
        val assetsPreviewViewModel = hiltViewModel<AssetsPreviewViewModel>()
        val vision360ViewModel = hiltViewModel<Vision360ViewModel>(parentEntry)

        // Null when there is no current entry. Otherwise it is a StateFlow that stays false until
        // something sets the key.
        val cameFromAssetsListFlow = run {
            val currentEntry = controller.navController.currentBackStackEntry
            val handle = currentEntry?.savedStateHandle
            handle?.getStateFlow("came_from_assets_list", false)
        }

        animatedContentScope.run {
            // When the entry has no arguments, nothing is rendered.
            val args = backStackEntry.arguments ?: return@run
            // The flag is read once per composition and not collected, so a later change to it
            // does not by itself cause a recomposition.
            val cameFromAssetsList = cameFromAssetsListFlow?.value

            val loader = AssetsPreviewLoader(
                model = assetsPreviewViewModel,
                currentActivity = activity,
                vision360model = vision360ViewModel,
                arguments = args
            )
            val activityHandler = AssetsPreviewActivityHandler(activity)
            // The flag is reset whenever the flow exists. Navigation then runs only when a VIN is
            // known and this entry is resumed, so callbacks arriving during a transition or in the
            // background are dropped.
            val onGoToCloseUpList = { captureModel: OnRedirectCloseUpListListener ->
                cameFromAssetsListFlow?.value?.let { _ ->
                    val entry = controller.navController.currentBackStackEntry
                    entry?.savedStateHandle?.set("came_from_assets_list", false)
                }
                val vin = assetsPreviewViewModel.vin
                if (vin != null) {
                    // only navigate while this entry is resumed
                    if (backStackEntry.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        // Segments are joined with ?=. For example, capture type name T, capture
                        // mode ordinal 2, VIN V and a null vehicleType give
                        // go_to_close_up_list_screen/T?=2?=V?=0.
                        val deepLinkRoute =
                            "go_to_close_up_list_screen/${captureModel.captureType.name}?=${captureModel.captureModeId.ordinal}?=${vin}?=${activity.vehicleType ?: 0L}"
                        controller.navController.navigate(deepLinkRoute)
                    }
                }
            }
            // Only the enum name reaches the controller, together with this back stack entry.
            val onNavigateToAssetsPreview = { captureType: CaptureType ->
                val ct = captureType.name
                controller.navigateToSelectCaptureMode(ct, backStackEntry)
            }

            AssetsPreviewRoute(
                onNavigateToSelectCaptureMode = AssetsPreviewNavigateBack(controller),
                actions = AssetsPreviewVinHandler(
                    model = assetsPreviewViewModel,
                    navController = controller
                ),
                loader = loader,
                activity = activityHandler,
                model = assetsPreviewViewModel,
                onGoToCloseUpList = onGoToCloseUpList,
                onGoToActivateScreen360 = onNavigateToAssetsPreview,
                cameFromAssetsList = cameFromAssetsList,
            )
        }
    }
}
