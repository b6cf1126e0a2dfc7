/*
 * Renders the Processing360 screen with its view model and routes the back and no-quota callbacks
 * to the navigation controller.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.view.ui.processing.Processing360Route
import br.com.brabeza.cockpit.vision360.view.ui.processing.ProcessingViewModel

/**
 * Composable for the Processing360 screen.
 */
class ProcessingComposable(
    private val controller: Vision360NavController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Scoped to this destination's back stack entry, the ViewModelStoreOwner a NavHost
        // provides.
        val vm = hiltViewModel<ProcessingViewModel>()

        Processing360Route(
            viewModel = vm,
            onBackClick = { controller.navigateBack() },
            goToNoQuota = {
                if (backStackEntry.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Skipped unless this entry is resumed, so a callback arriving during a
                    // transition or in the background does not push no_quota.
                    controller.navController.navigate("no_quota")
                }
            },
        )
    }
}
