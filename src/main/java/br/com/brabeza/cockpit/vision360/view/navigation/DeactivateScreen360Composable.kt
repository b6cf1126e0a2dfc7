/*
 * Builds the deactivate destination. The route and its done callback share the Vision360ViewModel
 * that belongs to the parent navigation graph.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.home.Deactivate360Route
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

internal class DeactivateScreen360Composable(
    private val vision360NavController: Vision360NavController,
    private val activity: Vision360Activity,
) {

    @Composable
    @Suppress("UnusedReceiverParameter")
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // The parent graph's entry is looked up again only when navBackStackEntry changes. The
        // non-null assertion throws if this destination has no parent graph.
        val vision360ParentEntry = remember(navBackStackEntry) {
            vision360NavController.navController.getBackStackEntry(navBackStackEntry.destination.parent!!.id)
        }
        // Scoping the view model to the parent entry gives every destination in that graph the
        // same instance.
        val parentViewModel: Vision360ViewModel = hiltViewModel(vision360ParentEntry)
        Deactivate360Route(
            navigateBack = Deactivate360NavigateBack(vision360NavController),
            navigateDone = Deactivate360Done(
                vision360ViewModel = parentViewModel,
                activity = activity,
            ),
            vision360ViewModel = parentViewModel,
        )
    }

}
