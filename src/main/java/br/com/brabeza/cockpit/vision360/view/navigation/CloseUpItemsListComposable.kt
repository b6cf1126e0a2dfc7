/*
 * Builds the close-up items list destination. It gets a Hilt view model scoped to this back-stack
 * entry, marks the previous entry and installs a back handler. It then passes the route callbacks,
 * which all share that one view model.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListRoute
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel

internal class CloseUpItemsListComposable(
    private val vision360NavController: Vision360NavController,
    private val activity: Vision360Activity,
) {
    @Composable
    @Suppress("UnusedReceiverParameter")
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        val closeUpItemsListViewModel: CloseUpItemsListViewModel = hiltViewModel()
        // Stores true under came_from_assets_list in the previous entry's saved state so that
        // screen can read it later. Nothing is written when there is no previous entry.
        vision360NavController.navController.previousBackStackEntry?.savedStateHandle?.set(
            key = "came_from_assets_list",
            value = true,
        )
        // Replaces the system back action so it finishes the capture instead of popping the stack.
        BackHandler(enabled = true, onBack = CloseUpBackHandlerCallback(closeUpItemsListViewModel))
        CloseUpItemsListRoute(
            finishCapture = FinishCaptureReference(closeUpItemsListViewModel),
            selectedItem = CloseUpTypeSelected(closeUpItemsListViewModel, activity),
            closeUpItemsListViewModel = closeUpItemsListViewModel,
            onReturnHub = CloseUpBackCallback(
                closeUpItemsListViewModel = closeUpItemsListViewModel,
                vision360NavController = vision360NavController,
            )
        )
    }

}
