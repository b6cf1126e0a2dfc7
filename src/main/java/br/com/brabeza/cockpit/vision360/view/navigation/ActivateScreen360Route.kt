/*
 * Renders the activate screen for one back stack entry and wires each screen action to a callback
 * object. The Vision360ViewModel comes from the VISION360 parent entry, so every route that
 * resolves it this way shares one instance and its state. The action type is the activity's value,
 * or ACTIVATE when that is null.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.home.ActivateScreen360
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

internal class ActivateScreen360Route(
    private val activity: Vision360Activity,
    private val controller: Vision360NavController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Keyed on backStackEntry, so the parent lookup runs once per entry instead of on every
        // recomposition. getBackStackEntry throws if VISION360 is not on the back stack.
        val parentEntry = remember(backStackEntry) {
            controller.navController.getBackStackEntry(Vision360Destinations.VISION360)
        }

        // Scoping to parentEntry rather than backStackEntry keeps the view model alive across the
        // child screens of the VISION360 graph.
        val viewModel: Vision360ViewModel = hiltViewModel(parentEntry)

        // The cast requires the composition local to hold a TrackingViewModel; any other value
        // throws ClassCastException.
        val trackingViewModel = LocalTrackingComposition.current as TrackingViewModel

        // Callbacks that receive backStackEntry can use it as the origin of the navigation they
        // start.
        ActivateScreen360(
            actionType = activity.actionType ?: Vision360ActionType.ACTIVATE,
            navigateBackReference = ActivateScreen360Callback1(controller),
            capture = ActivateScreen360Callback2(activity, viewModel),
            recapture = ActivateScreen360Callback3(activity, viewModel, trackingViewModel),
            getAssets = ActivateScreen360Callback4(viewModel),
            finish = ActivateScreen360Callback5(viewModel, controller, backStackEntry),
            viewAssets = ActivateScreen360Callback6(
                controller,
                viewModel,
                activity,
                backStackEntry
            ),
            openVideo = ActivateScreen360Callback7(controller, backStackEntry),
            deleteAsset = ActivateScreen360Callback8(viewModel),
            vision360ViewModel = viewModel
        )
    }
}
