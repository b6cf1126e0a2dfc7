package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import br.com.brabeza.cockpit.vision360.domain.CaptureMode
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity

/**
 * Hosts every vision360 screen; the default controller is remembered per nav controller and
 * context so recompositions reuse it.
 */
@Composable
fun NavGraphVision(
    vision360NavController: Vision360NavController = run {
        val navController = rememberNavController()
        val context = LocalContext.current
        remember(navController, context) {
            Vision360NavController(navController, context)
        }
    },
    startDestination: String? = null,
    nextDestination: String? = null
) {

    // The cast throws ClassCastException if this graph is hosted by any context other than
    // Vision360Activity.
    val activity = LocalContext.current as Vision360Activity

    NavHost(
        navController = vision360NavController.navController,
        route = "Parent",
        startDestination = startDestination ?: "go_to_activate_screen_360"
    ) {
        composable(route = "go_to_activate_screen_360") { backStackEntry ->
            val viewModel = vision360NavController.viewModel
            ActivateScreen360(
                activity = activity,
                controller = vision360NavController,
                navigateBackCommand = NavigateBackAction(vision360NavController),
                activateOrGenerateVinCommand = ActivateOrGenerateVin(activity, viewModel),
                setVehicleTypeAndBrandCommand = SetVehicleTypeAndBrand(
                    activity = activity,
                    viewModel = viewModel,
                    trackingViewModel = vision360NavController.trackingViewModel
                ),
                createSpinIfLoggedInCommand = CreateSpinIfLoggedIn(viewModel),
                navigateToAssetsPreviewCommand = NavigateToAssetsPreview(viewModel, vision360NavController, backStackEntry),
                navigateToUploadProcessCommand = NavigateToUploadProcess(vision360NavController, viewModel, activity, backStackEntry),
                navigateToTutorialListCommand = NavigateToTutorialList(vision360NavController, backStackEntry),
                createSpinOnEntryCommand = CreateSpinOnEntry(viewModel)
            )
        }

        composable(route = "go_to_deactivate_screen_360") {
            val setVehicleTypeAndBrandCommand = SetVehicleTypeAndBrand(
                activity = activity,
                viewModel = vision360NavController.viewModel,
                trackingViewModel = vision360NavController.trackingViewModel
            )
            // Keyed on Unit, so type and brand are copied into the view models once per entry into
            // this destination, not on every recomposition.
            LaunchedEffect(Unit) {
                setVehicleTypeAndBrandCommand()
            }
            DeactivateScreen360(
                controller = vision360NavController,
                activity = activity
            )
        }

        composable(route = "go_to_reactivate_screen_360") {
            ReactivateScreen360(
                controller = vision360NavController
            )
        }

        composable(route = "no_quota") {
            NoQuotaScreen(
                activity = activity,
            )
        }

        // The trailing slash is part of the route string, so navigation must use "active_pbs/"
        // exactly.
        composable(route = "active_pbs/") {
            ActivePbsScreen(
                activity = activity,
                controller = vision360NavController,
                backToDestinationAfterPbs = nextDestination
            )
        }

        composable(route = "tutorial_list") {
            TutorialListScreen(controller = vision360NavController)
        }

        composable(route = "tutorial_video/{captureType}",
                   arguments = listOf(navArgument("captureType") {
                       // This block only evaluates the enum constant; it sets neither type nor
                       // default, so the argument stays a plain string.
                       CaptureType.CAPTURE_BASE_INTERIOR
                   })) {
            TutorialVideoScreen(controller = vision360NavController)
        }

        composable(route = "select_photo_or_video/{captureType}",
                   arguments = listOf(navArgument("captureType") {
                       CaptureType.CAPTURE_BASE_INTERIOR
                   })) {
            SelectPhotoOrVideoScreen(controller = vision360NavController)
        }

        // Arguments are chained with "?=" separators, and callers must build strings in this same
        // order: type, mode, vin, origin.
        composable(route = "assets_preview/{captureType}?={captureMode}?={vinStock}?={came_from_select_capture_mode}",
                   arguments = listOf(
                       navArgument("captureType") { CaptureType.CAPTURE_BASE_INTERIOR },
                       navArgument("captureMode") { CaptureMode.BULK },
                       navArgument("came_from_select_capture_mode") { CaptureMode.BULK }
                   )) {
            AssetsPreviewScreen(
                viewModel = vision360NavController.viewModel,
                controller = vision360NavController,
                activity = activity
            )
        }

        // Built by NavigateToUploadProcess in this order; actionType has no declared argument and
        // is read as a raw string.
        composable(route = "upload_process/{vinStock}?={publishId}?={vehicleId}?={actionType}",
                   arguments = listOf(
                       navArgument("vinStock") { "" },
                       navArgument("publishId") { "" },
                       navArgument("vehicleId") { "" }
                   )) {
            UploadProcessScreen(
                controller = vision360NavController,
            )
        }

        composable(route = "go_to_close_up_list_screen/{captureType}?={captureMode}?={vinStock}?={vehicleType}",
                   arguments = listOf(
                       navArgument("captureType") { CaptureType.CAPTURE_BASE_INTERIOR },
                       navArgument("captureMode") { CaptureMode.BULK },
                       navArgument("vinStock") { "" },
                       navArgument("vehicleType") { "" }
                   )) {
            CloseUpListScreen(
                controller = vision360NavController,
                activity = activity
            )
        }
    }
}
