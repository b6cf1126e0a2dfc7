/*
 * Builds the reactivate destination. The back action of ReactivateScreen360 does a plain back
 * navigation, and its continue action navigates home with a guard based on this entry's lifecycle.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import br.com.brabeza.cockpit.vision360.view.ui.home.ReactivateScreen360

internal class ReactivateComposable(
    private val vision360NavController: Vision360NavController,
) {
    @Composable
    @Suppress("UnusedReceiverParameter")
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        ReactivateScreen360(
            navigateBack = NavigateBackReference(vision360NavController),
            navigateToVision360 = ReactivateNavigateHome(vision360NavController, backStackEntry)
        )
    }

}
