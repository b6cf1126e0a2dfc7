/*
 * Builds the Compose navigation graph for the 360 flow. Each destination gets small callable
 * command objects built from the shared Vision360NavController, its view model and the hosting
 * activity. Routes that carry data pack their values into one path, using "?=" as the separator,
 * and read them back from the entry's arguments. Destinations that read a capture type render
 * nothing unless the name resolves. The assets preview and close-up list share a flag through the
 * saved state handle so the preview knows the user returned from the list.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.ui.NoQuotaScreen
import br.com.brabeza.cockpit.vision360.view.ui.activepbs.ActivePBSScreen
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListRoute
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel
import br.com.brabeza.cockpit.vision360.view.ui.home.ActivateScreen360
import br.com.brabeza.cockpit.vision360.view.ui.home.Deactivate360Route
import br.com.brabeza.cockpit.vision360.view.ui.home.ReactivateScreen360
import br.com.brabeza.cockpit.vision360.view.ui.mediaselect.SelectCaptureModeScreen
import br.com.brabeza.cockpit.vision360.view.ui.processing.Processing360Route
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewRoute
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel
import br.com.brabeza.cockpit.vision360.view.ui.tutorial.TutorialListRoute
import br.com.brabeza.cockpit.vision360.view.ui.tutorial.VideoTutorialRoute
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity

/**
 * Both destinations are optional: startDestination falls back to the activate route, and
 * nextDestination only reaches the active PBS screen.
 */
@Composable
fun NavGraphVision(
    vision360NavController: Vision360NavController = run {
        val navController = rememberNavController()
        val context = LocalContext.current
        // Keyed on the nav controller and the context, so a new Vision360NavController is built
        // only when one of them changes, not on every recomposition.
        remember(navController, context) {
            Vision360NavController(navController, context)
        }
    },
    startDestination: String? = null,
    nextDestination: String? = null
) {

    // The graph must be hosted by a Vision360Activity, because the activity's fields feed many of
    // the commands below and the cast fails with any other context.
    val activity = LocalContext.current as Vision360Activity

    NavHost(
        navController = vision360NavController.navController,
        route = "Parent",
        startDestination = startDestination ?: NavRoutes.Activate360.route
    ) {
        // The entry is handed to the commands so they can check its lifecycle before navigating.
        composable(route = NavRoutes.Activate360.route) { backStackEntry ->
            val viewModel = vision360NavController.viewModel
            // When the activity has no action type, ACTIVATE is used. The NoQuota and active PBS
            // screens use the same default.
            ActivateScreen360(
                actionType = activity.actionType ?: Vision360ActionType.ACTIVATE,
                onBackPress = NavigateBackAction(vision360NavController),
                onInsertVin = ActivateOrGenerateVin(activity, viewModel),
                onSetVehicleData = SetVehicleTypeAndBrand(
                    activity = activity,
                    viewModel = viewModel,
                    trackingViewModel = vision360NavController.trackingViewModel
                ),
                onCreateSpinIfLoggedIn = CreateSpinIfLoggedIn(viewModel),
                onSelectCaptureType = NavigateToAssetsPreview(viewModel, vision360NavController, backStackEntry),
                onRedirectUploadProcess = NavigateToUploadProcess(vision360NavController, viewModel, activity, backStackEntry),
                onRedirectTutorialVideo = NavigateToTutorialList(vision360NavController, backStackEntry),
                onRefresh = CreateSpinOnEntry(viewModel),
                vision360ViewModel = viewModel
            )
        }

        composable(route = NavRoutes.Deactivate360.route) {
            // The same command type that the activate screen receives as a callback is run here
            // directly.
            val setVehicleTypeAndBrandCommand = SetVehicleTypeAndBrand(
                activity = activity,
                viewModel = vision360NavController.viewModel,
                trackingViewModel = vision360NavController.trackingViewModel
            )
            // With the Unit key, the effect runs once when this destination enters composition,
            // not on each recomposition.
            LaunchedEffect(Unit) {
                setVehicleTypeAndBrandCommand()
            }
            Deactivate360Route(
                onBackPress = NavigateBackAction(vision360NavController),
                onSelectDeactivate = DeactivateAction(vision360NavController.viewModel, activity),
                vision360ViewModel = vision360NavController.viewModel
            )
        }

        // Back uses NavigateBackReference here, while the activate and deactivate screens use
        // NavigateBackAction.
        composable(route = NavRoutes.Reactivate360.route) { backStackEntry ->
            ReactivateScreen360(
                onBackPress = NavigateBackReference(vision360NavController),
                onSelectReactivate = ReactivateNavigateHome(vision360NavController, backStackEntry)
            )
        }

        // Finishing from this screen goes through FinishActivityCallback on the activity rather
        // than through the nav controller.
        composable(route = NavRoutes.NoQuota.route) {
            NoQuotaScreen(
                actionType = activity.actionType ?: Vision360ActionType.ACTIVATE,
                onFinishV360 = FinishActivityCallback(activity),
            )
        }

        // The route is the literal "active_pbs/" with its trailing slash, so callers must navigate
        // to exactly that string. The optional nextDestination is passed on for the proceed
        // action.
        composable(route = "active_pbs/") {
            ActivePBSScreen(
                actionType = activity.actionType ?: Vision360ActionType.ACTIVATE,
                onFinishV360 = ActivePbsFinishAction(activity),
                onChooseToProceed = ActivePbsNavigateAction(vision360NavController, nextDestination)
            )
        }

        // The entry is passed on so the chosen capture type can be navigated relative to it.
        composable(route = "tutorial_list") { backStackEntry ->
            TutorialListRoute(
                onBackPress = TutorialNavigateBackReference(vision360NavController),
                onRedirectTutorialVideo = TutorialCaptureTypeAction(vision360NavController, backStackEntry)
            )
        }

        composable(route = "tutorial_video/{captureType}",
                   arguments = listOf(navArgument("captureType", VideoTutorialCaptureTypeArgument))) { backStackEntry ->
            val captureType = backStackEntry.arguments?.getString("captureType")?.let { CaptureType.findByName(it) }
            captureType?.let {
                VideoTutorialRoute(
                    captureType = it,
                    onBackPress = VideoTutorialNavigateBackReference(vision360NavController),
                    onRedirectAssetsPreview = VideoTutorialAssetsAction(vision360NavController, vision360NavController.viewModel, it, backStackEntry)
                )
            }
        }

        // The screen's assets are those of the view model's spin for the capture type's asset
        // type, or null when there is no spin.
        composable(route = "select_photo_or_video/{captureType}",
                   arguments = listOf(navArgument("captureType", StringNavArgument))) { backStackEntry ->
            val captureTypeName = backStackEntry.arguments?.getString("captureType")
            // The raw name is kept as well, because AssetsPreviewNavigation takes the string
            // rather than the enum.
            val captureType = captureTypeName?.let { CaptureType.findByName(it) }
            captureType?.let {
                SelectCaptureModeScreen(
                    onBackPress = NavigateBackReference(vision360NavController),
                    onAssetsPreviewScreen = AssetsPreviewNavigation(vision360NavController, vision360NavController.viewModel, captureTypeName, backStackEntry),
                    captureType = it,
                    assets = vision360NavController.viewModel.spin?.getAssetsByType(it.assetType)
                )
            }
        }

        // Three of the four placeholders are declared in the arguments list, each with its own
        // type object.
        composable(route = "assets_preview/{captureType}?={captureMode}?={vinStock}?={came_from_select_capture_mode}",
                   arguments = listOf(
                       navArgument("captureType", NavArgumentStringType),
                       navArgument("captureMode", NavArgumentIntType),
                       navArgument("came_from_select_capture_mode", NavArgumentBoolType)
                   )) { backStackEntry ->
            val assetsPreviewViewModel: AssetsPreviewViewModel = hiltViewModel()
            // An empty Bundle stands in for missing arguments, so CaptureSelectionHandler always
            // gets a non-null bundle.
            val arguments = backStackEntry.arguments ?: Bundle()
            // The flag starts false and turns true once the close-up list destination writes it
            // into this entry's saved state.
            val cameFromAssetsList = backStackEntry.savedStateHandle.getStateFlow("came_from_assets_list", false).collectAsState()
            // The same close action is built for both back and finish, so the two behave
            // identically.
            AssetsPreviewRoute(
                onBackPress = AssetsPreviewCloseAction(assetsPreviewViewModel, vision360NavController),
                onFinishPreview = AssetsPreviewCloseAction(assetsPreviewViewModel, vision360NavController),
                onShowCameraSDKDalmedor = CaptureSelectionHandler(assetsPreviewViewModel, activity, vision360NavController.viewModel, arguments),
                onPlayVideo = VideoPreviewLauncher(activity),
                assetsPreviewViewModel = assetsPreviewViewModel,
                onRedirectCloseUpList = { closeUpList ->
                    if (backStackEntry.lifecycleIsResumed()) {
                        // The string must match the close-up list pattern: capture mode is sent as
                        // its ordinal, and a missing vehicle type becomes 0L. For example, ordinal
                        // 1, vin V and no vehicle type produce
                        // "go_to_close_up_list_screen/<type>?=1?=V?=0".
                        vision360NavController.navController.navigate(
                            "go_to_close_up_list_screen/${closeUpList.captureType.name}?=${closeUpList.captureMode.ordinal}?=${vision360NavController.viewModel.vin}?=${activity.vehicleType ?: 0L}"
                        )
                    }
                },
                onRedirectSelectCaptureMode = { captureType ->
                    vision360NavController.navigateToSelectCaptureMode(captureType.name, backStackEntry)
                },
                cameFromAssetsList = cameFromAssetsList.value
            )
        }

        // The pattern matches the string built by NavigateToUploadProcess: vin, publish id,
        // vehicle id and action type name.
        composable(route = "upload_process/{vinStock}?={publishId}?={vehicleId}?={actionType}",
                   arguments = listOf(
                       navArgument("vinStock", UploadVinStockArgument),
                       navArgument("publishId", UploadPublishIdArgument),
                       navArgument("vehicleId", UploadVehicleIdArgument)
                   )) {
            // A no-quota result pushes the NoQuota route on top of this entry.
            Processing360Route(
                processingViewModel = hiltViewModel(),
                onBackPressed = NavigateBackAction(vision360NavController),
                onRedirectNoQuotaScreen = {
                    vision360NavController.navController.navigate(NavRoutes.NoQuota.route)
                }
            )
        }

        composable(route = "go_to_close_up_list_screen/{captureType}?={captureMode}?={vinStock}?={vehicleType}",
                   arguments = listOf(
                       navArgument("captureType", StringNavArgument),
                       navArgument("captureMode", IntNavArgument),
                       navArgument("vinStock", StringNavArgument),
                       navArgument("vehicleType", LongNavArgument)
                   )) {
            // Composing this destination sets the flag, which runs again on each recomposition;
            // setting it to true repeatedly has no further effect. The previous entry is the
            // assets preview when the list was opened from there.
            val closeUpItemsListViewModel: CloseUpItemsListViewModel = hiltViewModel()
            // Tells the preview below that the user comes back from this list.
            vision360NavController.navController.previousBackStackEntry?.savedStateHandle?.set("came_from_assets_list", true)
            // The system back press is sent to the list's view model instead of letting the
            // NavHost pop the entry.
            BackHandler(enabled = true, onBack = CloseUpBackHandlerCallback(closeUpItemsListViewModel))
            // Leaving the list is handled by CloseUpBackCallback, which holds both the list view
            // model and the nav controller.
            CloseUpItemsListRoute(
                onBackPress = FinishCaptureReference(closeUpItemsListViewModel),
                onSelectedCloseUpTypeItem = CloseUpTypeSelected(closeUpItemsListViewModel, activity),
                closeUpItemsListViewModel = closeUpItemsListViewModel,
                onNavigateBack = CloseUpBackCallback(closeUpItemsListViewModel, vision360NavController)
            )
        }
    }
}
